/*
 * Shows the levels of a single trick in a two-column grid, plus a banner ad unless the purchase
 * flag is set. The trick is loaded in onCreateView from an id in the arguments, and setupViews
 * builds the list only if that load succeeded. Tapping a level, after a 500 ms debounce, opens
 * TrickDialogFragment for that level and trick, with this fragment as the place to return to. When
 * the fragment becomes visible again, the levels are reloaded from the database so changed scores
 * and question counts appear.
 */
package com.solrario.mathtricks.lessons;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.listener.LevelSelectListener;
import com.solrario.mathtricks.adapters.LevelAdapter;
import com.solrario.mathtricks.model.Trick;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.NetworkUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class LevelsFragment extends BaseFragment implements LevelSelectListener {
    private Trick trick;
    private RecyclerView recyclerView;
    private LevelAdapter adapter;
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any failure, such as missing arguments or a failed lookup, leaves trick null. setupViews
        // then shows no title and attaches no adapter.
        try {
            trick = AppMathsTricks.getInstance().getDatabase().getTrick(getArguments().getInt(getString(R.string.tid)));
        }
        catch (Exception e) {
            trick = null;
        }
        return inflater.inflate(R.layout.fragment_levels,container,false);
    }

    @Override
    public void setupViews(View view) {
        // A stored purchase flag of true skips the banner entirely. It defaults to false, so the
        // ad is shown when no value is stored.
        boolean adFree= AppPrefs.getInstance().getBoolean(getString((R.string.prefKeyPurchase)),false);
        if (!adFree){
            final AdView adView = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = (LinearLayout) findView(R.id.banner_container, view);
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // The banner is inserted only after an ad has loaded and the connectivity
                    // check passes. Until then the container stays empty.
                    if (NetworkUtils.checkInternet(getActivity(), false, false, false)) {
                        bannerContainer.addView(adView);
                    }
                }
            });
            adView.loadAd();
        }
        recyclerView=(RecyclerView)findView(R.id.recyclerView,view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // Without a trick no adapter is attached, so the grid stays empty and no level callbacks
        // can arrive.
        if (trick!=null) {
            ((MainActivity) getActivity()).showTitle(trick.getLabel(), true);
            adapter = new LevelAdapter(getActivity(), AppMathsTricks.getInstance().getDatabase().getLevelsByTrick(trick.getId()), this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onLevelSelected(int levelId) {
        // Rapid repeat taps are dropped so the dialog is not opened more than once.
        if (!isClickAllowed()) return;
        TrickDialogFragment exampleTrickDialog=new TrickDialogFragment();
        exampleTrickDialog.setLevelId(levelId);
        // trick is not null here, because the only caller is the adapter, and it is created only
        // when trick was loaded.
        exampleTrickDialog.setTrickId(trick.getId());
        // The dialog passes this fragment on when its play button opens the game screen.
        exampleTrickDialog.setReturnTarget(this);
        exampleTrickDialog.show(getActivity().getSupportFragmentManager(), "Trick Dialog");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The refreshed list is copied into the adapter's existing list. If adapter or trick is
        // null, the exception is swallowed and nothing changes.
        if (!hidden){
            try {
                adapter.setLevels(AppMathsTricks.getInstance().getDatabase().getLevelsByTrick(trick.getId()));
            }
            catch (Exception ignore){

            }
        }
    }

    // Ignores a tap that comes within 500 ms of the last accepted one.
    public boolean isClickAllowed() {
        // lastClickTime changes only on accepted taps. Taps at 1000 ms, 1300 ms and 1501 ms give
        // accept, reject, accept. The first tap is always accepted unless it comes within 500 ms
        // of boot, because lastClickTime starts at 0.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }
}
