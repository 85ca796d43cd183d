/*
 * Shows one trick type as a screen. onCreateView loads the type from the database using the id in
 * the fragment arguments, and setupViews uses it to set the title, the type's drawable and a
 * vertical list of that type's tricks; when the type is null it sets up only the banner and an
 * empty list. The adapter receives this fragment as its LevelSelectListener, so onLevelSelected
 * opens a LevelsFragment through MainActivity, but only after a 500 ms tap filter. The title is
 * set again whenever the fragment is unhidden.
 */
package com.solrario.mathtricks.lessons;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.adapters.TrickAdapter;
import com.solrario.mathtricks.listener.LevelSelectListener;
import com.solrario.mathtricks.model.TrickType;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.NetworkUtils;
import com.facebook.ads.AdSize;

public class TrickFragment extends BaseFragment implements LevelSelectListener {
    private TrickAdapter adapter;
    private ImageView trickImage;
    private RecyclerView recyclerView;
    private TrickType trickType;

    /**
     * Elapsed-realtime milliseconds of the last accepted tap; starting at 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0;

    public TrickFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            // The type id comes from the fragment arguments under the ttid key; missing arguments
            // or an unknown id leave trickType null, and the screen then shows no title, image or
            // list.
            trickType = AppMathsTricks.getInstance().getDatabase().getTrickType(getArguments().getInt(getString(R.string.ttid)));
        } catch (Exception e) {
            trickType = null;
        }

        return layoutInflater.inflate(R.layout.fragment_trick, viewGroup, false);
    }

    @Override
    public void onLevelSelected(int id) {
        // Taps that come within 500 ms of the last accepted one are dropped, so a quick double tap
        // opens only one level screen.
        if (!isClickAllowed()) return;
        final Bundle args = new Bundle();
        // The chosen id goes to the new screen under the tid key, not under the ttid key that this
        // fragment reads.
        args.putInt(getString(R.string.tid), id);
        Fragment frag = new LevelsFragment();
        frag.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(frag, this);
    }

    @Override
    public void setupViews(final View view) {

        // The banner is built only when the purchase flag is false or has never been stored.
        if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
            final com.facebook.ads.AdView banner = new com.facebook.ads.AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = (LinearLayout) findView(R.id.banner_container, view);
            banner.setAdListener(new com.facebook.ads.AbstractAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    super.onAdLoaded(ad);
                    // The banner joins its container only after an ad has loaded and
                    // NetworkUtils.checkInternet returns true; otherwise the container stays
                    // empty.
                    if (NetworkUtils.checkInternet(TrickFragment.this.getActivity(), false, false, false))
                        bannerContainer.addView(banner);
                }
            });
            banner.loadAd();
        }


        recyclerView = (RecyclerView) findView(R.id.recyclerView, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        trickImage = (ImageView) findView(R.id.ivtrick, view);

        if (trickType != null) {
            ((MainActivity) getActivity()).showTitle(trickType.getName(), true);
            // A missing drawable or another lookup error is swallowed, so the list is still built.
            try {
                trickImage.setImageResource(getResources().getIdentifier(
                        trickType.getIcon(), "drawable", getActivity().getPackageName()));
            } catch (Exception ignore) {
            }
            adapter = new TrickAdapter(getActivity(), AppMathsTricks.getInstance().getDatabase().getTricksByType(trickType.getId()), this);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the type's title each time the fragment is shown again; any exception is
        // printed and ignored rather than thrown from the callback.
        if (!isHidden())
            try {
                if (trickType != null)
                    ((MainActivity) getActivity()).showTitle(trickType.getName(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public boolean isClickAllowed() {
        // Example: after a tap is accepted at 1000 ms, a tap at 1300 ms is rejected without moving
        // lastClickTime, so a tap at 1600 ms passes.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 500) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

}
