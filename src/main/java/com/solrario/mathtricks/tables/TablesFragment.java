/*
 * Lists number summaries in a vertical list through TableListAdapter, plus a banner ad unless the
 * purchase flag is set. Taps arrive through the LevelSelectListener callback. After a 500 ms
 * debounce, the tapped number goes into a Bundle and a new TablesListFragment is handed to
 * MainActivity.addFragment, with this fragment as the one to return to.
 */
package com.solrario.mathtricks.tables;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.listener.LevelSelectListener;
import com.solrario.mathtricks.ranking.TableListAdapter;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.NetworkUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class TablesFragment extends BaseFragment implements LevelSelectListener{

    private long lastClickTime = 0;

    private TableListAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tables_list,container,false);
    }

    @Override
    public void setupViews(View view) {
        ((MainActivity)getActivity()).showTitle(R.string.tables, true);
        // The purchase flag defaults to false, so ads are set up unless a purchase has been
        // stored.
        boolean adFree= AppPrefs.getInstance().getBoolean(getString((R.string.prefKeyPurchase)),false);
        if (!adFree){
            final AdView adView = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = (LinearLayout) findView(R.id.banner_container, view);
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // The banner is added only once an ad has loaded and the connectivity check
                    // passes.
                    if (NetworkUtils.checkInternet(getActivity(), false, false, false)) {
                        bannerContainer.addView(adView);
                    }
                }
            });
            adView.loadAd();
        }
        recyclerView=(RecyclerView) findView(R.id.recyclerView,view);
        // This fragment is passed as the adapter's listener, so selected table numbers come back
        // through onLevelSelected.
        adapter=new TableListAdapter(getActivity(),AppMathsTricks.getInstance().getDatabase().getNumberSummaries(),this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLevelSelected(int tableNo) {
        if (!isClickAllowed()) return;
        Bundle bundle=new Bundle();
        // TablesListFragment reads the number under the R.string.number key.
        bundle.putInt(getString(R.string.number),tableNo);
        Fragment fragment=new TablesListFragment();
        fragment.setArguments(bundle);
        ((MainActivity)getActivity()).addFragment(fragment,this);
    }

    // Ignores a tap that comes within 500 ms of the last accepted one.
    public boolean isClickAllowed() {
        // Only accepted taps move lastClickTime forward. Taps at 100, 550 and 601 ms past an
        // accepted tap at 100 ms are accepted, rejected and accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }
}
