/*
 * This fragment shows the two-player menu: a two-column grid of trick types with a Mix entry, an
 * optional banner ad, and a pie chart of today's wins per player. Picking a type opens
 * TwoPlayerGameFragment with the type id in its arguments, behind a 500 ms tap debounce.
 * setupViews builds the screen once. onResume and onHiddenChanged set the title again, and
 * onHiddenChanged also rebuilds the chart. While neither player has won today, the chart card
 * stays hidden.
 */
package com.solrario.mathtricks.twoplayer2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.adapters.TrickTypeAdapter;
import com.solrario.mathtricks.listener.LevelSelectListener;
import com.solrario.mathtricks.model.TrickType;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.NetworkUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class TwoPlayerFragment extends BaseFragment implements LevelSelectListener {
    private TrickTypeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Holds the elapsedRealtime of the last accepted tap; that clock is monotonic, so wall-clock
     * changes don't affect the debounce.
     */
    private long lastClickTime = 0L;
    private PieChart pieChart;
    CardView chartCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_twovsplayer, container, false);
    }

    @Override
    public void onLevelSelected(int typeID) {
        // Drops a second selection within 500 ms, so a double tap cannot push two game fragments.
        if (!isNotTooSoon()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The key comes from a string resource, so the game fragment must read its argument with
        // that same resource.
        bundle.putInt(getString(R.string.ttid), typeID);
        Fragment fragment = new TwoPlayerGameFragment();
        fragment.setArguments(bundle);
        ((MainActivity) getActivity()).replaceFragment(fragment, this);
    }

    @Override
    public void setupViews(View view) {
        ((MainActivity) getActivity()).showTitle(R.string.two_player_vs_game, true);
        // The purchase flag defaults to false, so the banner is built until a purchase is
        // recorded.
        if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
            final AdView adView = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = findView(R.id.banner_container, view);
            adView.setAdListener(new AbstractAdListener() {

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // Even after the ad loads, the banner is added only when the connectivity
                    // check passes.
                    if (NetworkUtils.checkInternet(TwoPlayerFragment.this.getActivity(), false, false, false)) {
                        bannerContainer.addView(adView);
                    }
                }

            });
            adView.loadAd();
        }
        recyclerView = findView(R.id.recyclerView, view);
        ArrayList<TrickType> format = AppMathsTricks.getInstance().getDatabase().getAllTrickTypes();
        // The Mix entry, with 0 as its first field, is appended after the database types, so it
        // appears last in the grid.
        format.add(new TrickType(0, getString(R.string.mix), getString(R.string.ic_mix)));
        adapter = new TrickTypeAdapter(getActivity(), format, this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        pieChart = findView(R.id.chart1, view);
        // chartCard has to be found before configureChart runs, because setupChartData sets its
        // visibility.
        chartCard = findView(R.id.chart_card, view);
        configureChart();
    }


    /**
     * Configures the pie chart and fills it from the database; this runs again each time the
     * fragment is shown again, so each call reloads the scores and replays both animations.
     */
    private void configureChart() {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterTextTypeface(AppMathsTricks.getInstance().getTypeface());
        pieChart.setCenterText(buildCenterText());
        pieChart.setCenterTextSize(AppMathsTricks.getInstance().getResources().getDimensionPixelSize(R.dimen._5sdp));
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58f);
        // The 61 transparent ring sits just outside the 58 hole, which leaves a thin translucent
        // band around the center.
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // The data is set before the animations start, so the animations play on the newly loaded
        // values.
        setupChartData(3, 100);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        // The spin turns the chart through 360 degrees over 2000 ms, alongside the 1400 ms Y
        // animation.
        pieChart.spin(2000, 0, 360, Easing.EasingOption.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0);
        l.setYOffset(0f);
        pieChart.setEntryLabelColor(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorPrimary));
        pieChart.setEntryLabelTypeface(AppMathsTricks.getInstance().getTypeface());
        pieChart.setEntryLabelTextSize(AppMathsTricks.getInstance().getResources().getDimensionPixelSize(R.dimen._3sdp));
        // Entry labels are switched off, so slice names appear only through the legend.
        pieChart.setDrawEntryLabels(false);
    }

    private void setupChartData(int count, float range) {
        String[] mParties = new String[]{"Player 1", "Player 2", "Total Games"};
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        int player1Score = AppMathsTricks.getInstance().getDatabase().getTodayWinGames(1);
        int player2Score = AppMathsTricks.getInstance().getDatabase().getTodayWinGames(2);
        // The third slice is the sum of the first two, so it always fills half the pie: with wins
        // of 3 and 1, the slices are 3, 1 and 4 out of 8.
        int totalScore = player1Score + player2Score;
        // With no wins today the card is hidden, but the chart is still filled with three
        // zero-valued entries.
        if (totalScore == 0) {
            chartCard.setVisibility(View.GONE);

        } else {
            chartCard.setVisibility(View.VISIBLE);
        }
        entries.add(new PieEntry((player1Score), mParties[0]));
        entries.add(new PieEntry((player2Score), mParties[1]));
        entries.add(new PieEntry((totalScore), mParties[2]));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        // Colors are assigned by position: green for Player 1, red for Player 2 and yellow for the
        // total.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorGreen));
        colors.add(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorRed));
        colors.add(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorYellow));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(AppMathsTricks.getInstance().getTypeface());
        pieChart.setData(data);
        // Clearing highlights stops a slice from staying selected from the old data, and
        // invalidate redraws the chart with the new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    private SpannableString buildCenterText() {
        return new SpannableString(getString(R.string.total_score));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The chart is rebuilt each time the page is shown again, so it shows fresh scores.
        if (!hidden) {
            configureChart();
            ((MainActivity) getActivity()).showTitle(R.string.two_player_vs_game, true);
        }
    }


    /**
     * A tap is rejected when under 500 ms have passed since the last accepted one; only accepted
     * taps reset the timer. For example, taps at 1000, 1300 and 1600 ms give accept, reject (300
     * ms) and accept (600 ms since 1000).
     */
    public boolean isNotTooSoon() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public void onResume() {
        // The title is set both here and when the fragment is unhidden, so it comes back on either
        // route back to this page.
        super.onResume();
        ((MainActivity) getActivity()).showTitle(R.string.two_player_vs_game, true);
    }
}
