/*
 * Lists every trick type in a two-column grid, plus a banner ad unless the purchase flag is set.
 * Tapping a type, after a 500 ms debounce, puts its id in a Bundle and hands a new TrickFragment
 * to MainActivity.addFragment, with this fragment as the one to come back to. The types are loaded
 * once in setupViews, and coming back only restores the title.
 */
package com.solrario.mathtricks.lessons;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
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
import com.solrario.mathtricks.adapters.TrickTypeAdapter;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.NetworkUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class TrainingFragment extends BaseFragment implements LevelSelectListener {
    private RecyclerView recyclerView;
    private TrickTypeAdapter adapter;
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_training,container,false);
    }

    @Override
    public void setupViews(View view) {
        ((MainActivity)getActivity()).showTitle(R.string.training, true);
        // The purchase flag defaults to false, so the banner is set up whenever no purchase has
        // been stored.
        boolean adFree= AppPrefs.getInstance().getBoolean(getString((R.string.prefKeyPurchase)),false);
        if (!adFree){
            final AdView adView = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = (LinearLayout) findView(R.id.banner_container, view);
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // The loaded banner is attached only if the connectivity check also passes;
                    // otherwise the container stays empty.
                    if (NetworkUtils.checkInternet(getActivity(), false, false, false)) {
                        bannerContainer.addView(adView);
                    }
                }
            });
            adView.loadAd();
        }
        recyclerView=(RecyclerView)findView(R.id.recyclerView,view);
        // getAllTrickTypes is read once per setupViews, so later database changes are not shown
        // until the views are set up again.
        adapter=new TrickTypeAdapter(getActivity(),AppMathsTricks.getInstance().getDatabase().getAllTrickTypes(),this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLevelSelected(int typeId) {
        if (!isClickAllowed()) return;
        Bundle bundle=new Bundle();
        // TrickFragment receives the type id under the R.string.ttid key.
        bundle.putInt(getString(R.string.ttid),typeId);
        Fragment fragment=new TrickFragment();
        fragment.setArguments(bundle);
        ((MainActivity)getActivity()).addFragment(fragment,this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the training title is restored. Failures such as a
        // missing or different activity are printed and ignored.
        if (!isHidden()) {
            try {
                ((MainActivity) getActivity()).showTitle(R.string.training, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Ignores a tap that comes within 500 ms of the last accepted one.
    public boolean isClickAllowed() {
        // Only accepted taps update lastClickTime. Taps at 2000, 2400 and 2501 ms are accepted,
        // rejected and accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }
}
