/*
 * Lists the multiplication tables of one group from the database in a RecyclerView, and adds an ad
 * banner unless a purchase flag is stored. The group number comes from the fragment arguments in
 * onCreateView. setupViews builds the adapter with this fragment as its selection listener.
 * onSelected opens TableDialogFragment with the chosen table's id and this fragment as the caller.
 * When the fragment becomes visible again, the list is reloaded from the database, which the
 * dialog writes to.
 */
package com.solrario.mathtricks.tables;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.ranking.RankListAdapter;
import com.solrario.mathtricks.callbacks.TableSelectListener;
import com.solrario.mathtricks.tables.model.MathTable;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.NetworkUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class TablesListFragment extends BaseFragment implements TableSelectListener {

    private RecyclerView recyclerView;
    private RankListAdapter adapter;
    long previousTime = 0;
    /**
     * Used as the group when no arguments bundle is supplied.
     */
    int tableGroup = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // A null arguments bundle throws here and is swallowed, so the group stays 2. A bundle
            // without the key makes getInt return 0.
            tableGroup = getArguments().getInt(getString(R.string.number));
        } catch (Exception e) {
        }

        return inflater.inflate(R.layout.fragment_tables_list, container, false);
    }

    @Override
    public void onSelected(MathTable table) {
        // Debounced so that a quick double tap cannot open two dialogs.
        if (!isClickAllowed())
            return;
        TableDialogFragment dialogFragment = new TableDialogFragment();
        dialogFragment.setTableId(table.getId());
        dialogFragment.setCallerFragment(this);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "Table Dialog");
    }

    @Override
    public void setupViews(View rootView) {
        ((MainActivity) getActivity()).showTitle(R.string.tables, true);
        // A missing preference counts as not purchased, so the banner is shown.
        if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
            final AdView banner = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout container = (LinearLayout) findView(R.id.banner_container, rootView);
            banner.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // The banner is added only once an ad has loaded and the internet check
                    // passes. Otherwise the container stays empty.
                    if (NetworkUtils.checkInternet(getActivity(), false, false, false))
                        container.addView(banner);
                }
            });
            banner.loadAd();

        }
        recyclerView = (RecyclerView) findView(R.id.recyclerView, rootView);
        // Passing this fragment as the listener is what routes row taps to onSelected.
        adapter = new RankListAdapter(getActivity(), AppMathsTricks.getInstance().getDatabase().getMathTablesByNumber(tableGroup), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            try {
                // adapter is assigned only in setupViews, so a visibility change before that point
                // throws and is ignored.
                adapter.setItems(AppMathsTricks.getInstance().getDatabase().getMathTablesByNumber(tableGroup));
            } catch (Exception e) {
            }
    }

    // Ignores clicks that come within 500 ms of the previous one.
    public boolean isClickAllowed() {
        // With a previous accepted click at 10000 ms, a click at 10300 is rejected. Rejected
        // clicks don't update previousTime, so a click at 10600 is accepted.
        if (SystemClock.elapsedRealtime() - previousTime < 500) {
            return false;
        }
        previousTime = SystemClock.elapsedRealtime();
        return true;
    }
}
