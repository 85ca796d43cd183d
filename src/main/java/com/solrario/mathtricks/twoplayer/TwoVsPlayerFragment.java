/*
 * Builds the two-player menu: a two-column grid of the database's trick types plus an added mix
 * entry with id 0, a banner for users without the purchase flag, and a pie chart of today's
 * results for type 2. setupViews finds the views and then calls configureChart, which styles the
 * chart and calls setChartData to read today's counts. Choosing a grid item reaches
 * onLevelSelected, which opens TwoPlayerGameFragment after a 500 ms tap filter. Unhiding reruns
 * configureChart, and unhiding and resuming both reset the title.
 */
package com.solrario.mathtricks.twoplayer;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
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
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class TwoVsPlayerFragment extends BaseFragment implements LevelSelectListener {
    private TrickTypeAdapter adapter;
    private RecyclerView recyclerView;
    private PieChart pieChart;
    CardView chartCard;

    /**
     * Reads today's right-answer count and question total for type 2 and replaces the chart data
     * with three slices: right answers, wrong answers (total minus right) and the total itself.
     */
    private void setChartData(int count, float range) {
        String[] labels = new String[]{"Right answer", "Wrong answer", "Total Question"};
        ArrayList<PieEntry> entries = new ArrayList<>();
        int rightAnswer = AppMathsTricks.getInstance().getDatabase().getTodayScoreByType(2);
        int totalQuestion = AppMathsTricks.getInstance().getDatabase().getTodayTotalQuestionsByType(2);

        // With no questions today the card is hidden, but the three zero-valued slices are still
        // built and set on the chart.
        if (totalQuestion == 0) {
            chartCard.setVisibility(View.GONE);
        } else {
            chartCard.setVisibility(View.VISIBLE);
        }

        entries.add(new PieEntry(rightAnswer, labels[0]));
        // With 6 right of 8 the slices are 6, 2 and 8, so the total fills half the circle and
        // right answers fill 37.5 percent of it.
        entries.add(new PieEntry(totalQuestion - rightAnswer, labels[1]));
        // The total is a slice of its own, so the slices show counts: 7 right of 10 shows as 7.
        entries.add(new PieEntry(totalQuestion, labels[2]));


        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);

        // Colors pair with the entries by position: green for right, red for wrong and yellow for
        // the total.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorGreen));
        colors.add(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorRed));
        colors.add(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorYellow));
        dataSet.setColors(colors);


        PieData data = new PieData(dataSet);
        // PercentFormatter appends a percent sign to each value, and configureChart turns percent
        // values off, so 6 right is shown as 6 followed by that sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(AppMathsTricks.getInstance().getTypeface());
        pieChart.setData(data);

        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Runs on setup and again on every unhide, so each call fetches today's counts again and
     * replays both animations.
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

        // The hole covers 58 percent of the radius and the translucent ring reaches 61 percent,
        // which leaves a thin band around the centre text.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the pieChart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // Data is set before the animations start, because they animate whatever data the chart
        // holds at that moment.
        setChartData(3, 100);

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        pieChart.spin(2000, 0f, 360f, Easing.EasingOption.EaseInOutQuad);

        // The legend sits outside the chart at the top right with one entry per line; it is where
        // the slice names appear, since entry labels are switched off below.
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);


        pieChart.setEntryLabelColor(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorPrimary));
        pieChart.setEntryLabelTypeface(AppMathsTricks.getInstance().getTypeface());
        pieChart.setEntryLabelTextSize(AppMathsTricks.getInstance().getResources().getDimensionPixelSize(R.dimen._3sdp));
        pieChart.setDrawEntryLabels(false);

    }

    private SpannableString buildCenterText() {
        return new SpannableString(getString(R.string.total_score));
    }

    public TwoVsPlayerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_twovsplayer, viewGroup, false);
    }

    @Override
    public void onLevelSelected(int id) {
        if (!isClickAllowed()) return;
        final Bundle args = new Bundle();
        // The id passed in by the adapter goes to the game screen under the ttid key.
        args.putInt(getString(R.string.ttid), id);
        Fragment frag = new TwoPlayerGameFragment();
        frag.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(frag, this);
    }

    @Override
    public void setupViews(final View view) {
        ((MainActivity) getActivity()).showTitle(R.string.two_player_plus_game, true);


        if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
            final AdView banner = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = (LinearLayout) findView(R.id.banner_container, view);
            banner.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    if (NetworkUtils.checkInternet(TwoVsPlayerFragment.this.getActivity(), false, false, false))
                        bannerContainer.addView(banner);
                }
            });
            banner.loadAd();
        }


        recyclerView = (RecyclerView) findView(R.id.recyclerView, view);
        ArrayList<TrickType> types = AppMathsTricks.getInstance().getDatabase().getAllTrickTypes();
        // The mix entry is appended after the database types, so it fills the last grid cell.
        types.add(new TrickType(0, getString(R.string.mix), getString(R.string.ic_mix)));

        adapter = new TrickTypeAdapter(getActivity(), types, this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);

        pieChart = (PieChart) findView(R.id.chart1, view);
        chartCard = (CardView) findView(R.id.chart_card, view);

        // chartCard and pieChart are assigned just above; configureChart would fail on null views
        // if it ran before them.
        configureChart();
    }

    private long lastClickTime = 0;

    public boolean isClickAllowed() {
        // Example: taps at 1000, 1300 and 1600 ms are accepted, rejected and accepted, because a
        // rejected tap does not move lastClickTime.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 500) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Back in view, the chart is rebuilt so that it shows today's counts as they now stand in
        // the database.
        if (!hidden) {
            configureChart();
            ((MainActivity) getActivity()).showTitle(R.string.two_player_plus_game, true);
        }
    }

    /**
     * On resume the title becomes the plus game title again, as in setup and on unhide.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showTitle(R.string.two_player_plus_game, true);
    }
}
