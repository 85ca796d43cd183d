/*
 * Shows the single-player menu, with four cards for game modes and a pie chart of today's results
 * for question type 0. It also loads a banner ad for users without the purchase preference.
 * setupViews finds the views and wires the cards to onClick. It then calls setupChart, which
 * styles the chart and calls setChartData to read today's score and question count from the app
 * database. onClick passes through a 500 ms debounce and then opens a SinglePlayerGameFragment,
 * with the chosen mode string in its arguments. The chart is rebuilt and the title shown again
 * whenever the fragment is unhidden.
 */
package com.solrario.mathtricks.singleplayer;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.NetworkUtils;
import com.facebook.ads.AdSize;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class SinglePlayerFragment extends BaseFragment{

    CardView fifteenSecondCard;
    CardView oneMinuteCard;
    CardView twentyQuestionCard;
    CardView noTimeLimitCard;
    LinearLayout chartContainer;
    private PieChart chart;

    private void setChartData(int count, float range) {
        String[] data = {"Right answer", "Wrong answer", "Total Question"};
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // Both figures are today's values for type 0. The right answers count is the score, and
        // wrong is taken as total minus right.
        int right = AppMathsTricks.getInstance().getDatabase().getTodayScoreByType(0);
        int wrong;
        int total = AppMathsTricks.getInstance().getDatabase().getTodayTotalQuestionsByType(0);
        // With no questions answered today, the whole chart container is hidden, but the chart is
        // still filled with three zero entries.
        if(total==0){
            chartContainer.setVisibility(View.GONE);
        }else {
            chartContainer.setVisibility(View.VISIBLE);
        }
        wrong = total - right;

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        entries.add(new PieEntry(right, data[0]));
        entries.add(new PieEntry(wrong, data[1]));
        // Total is a slice of its own, so the slices show counts: 14 right of 20 shows as 14.
        entries.add(new PieEntry(total, data[2]));

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);

        // The colours are applied in entry order: green for right, red for wrong and yellow for
        // total.
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorGreen));
        colors.add(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorRed));
        colors.add(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorYellow));

        dataSet.setColors(colors);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTypeface(AppMathsTricks.getInstance().getTypeface());
        chart.setData(pieData);

        // undo all highlights
        chart.highlightValues(null);
        // Forces a redraw, so the new data shows even when the chart had already been drawn.
        chart.invalidate();
    }
    private void setupChart() {
        chart.setUsePercentValues(false);
        chart.getDescription().setEnabled(false);

        // The extra offsets are left, top, right, bottom, so the top gets twice the margin of the
        // other sides.
        chart.setExtraOffsets(5f, 10f, 5f, 5f);
        chart.setDragDecelerationFrictionCoef(0.95f);


        chart.setCenterTextTypeface(AppMathsTricks.getInstance().getTypeface());
        chart.setCenterText(todayScoreText());

        chart.setCenterTextSize(AppMathsTricks.getInstance().getResources().getDimensionPixelSize(R.dimen._5sdp));

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // The transparent ring is 3 units wider than the hole (61 against 58), which draws a thin
        // translucent band around the centre text.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // Data is set after the styling and before the animations, so the animations run on
        // today's freshly read values.
        setChartData(3 , 100);


        // The chart grows for 1400 ms while rotating a full turn over 2000 ms, and both use the
        // same easing.
        chart.animateY(1400, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuad);
        chart.spin(2000, 0f, 360f, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuad);

        // The legend sits at the top right, stacked vertically and outside the pie. Since entry
        // labels are turned off below, it is the only place the slice names appear.
        com.github.mikephil.charting.components.Legend l = chart.getLegend();
        l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);


        // entry label styling
        chart.setEntryLabelColor(ContextCompat.getColor(AppMathsTricks.getInstance(), R.color.colorPrimary));
        chart.setEntryLabelTypeface(AppMathsTricks.getInstance().getTypeface());
        chart.setEntryLabelTextSize(AppMathsTricks.getInstance().getResources().getDimensionPixelSize(R.dimen._3sdp));
        chart.setDrawEntryLabels(false);
    }

    private SpannableString todayScoreText() {
        return new SpannableString("Today Score");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_singleplayer, container, false);
    }

    @Override
    public void setupViews(View view) {
        ((MainActivity) getActivity())
                .showTitle(R.string.single_player_game, true);

        // The ad is built only when the purchase preference is false, with false as the default
        // when the key is absent.
        if(!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = (LinearLayout) findView(R.id.banner_container, view);

            // the banner is only added to the layout from the ad callback, and only when online
            adView.setAdListener(new com.facebook.ads.AbstractAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    super.onAdLoaded(ad);
                    // The network check runs at load time, so an ad that loads while offline is
                    // never added to the container.
                    if (NetworkUtils.checkInternet(SinglePlayerFragment.this.getActivity(), false, false, false)) {
                        bannerContainer.addView(adView);
                    }
                }
            });
            adView.loadAd();
        }
        fifteenSecondCard = (CardView) findView(R.id.card_fifteen_second_task, view);
        oneMinuteCard = (CardView) findView(R.id.card_one_minute_task, view);
        twentyQuestionCard = (CardView) findView(R.id.card_twenty_question_task, view);
        noTimeLimitCard = (CardView) findView(R.id.card_notime_limit_task,view);
        chart = (PieChart) findView(R.id.chart1, view);
        chartContainer = (LinearLayout) findView(R.id.llchart,view);
        // The fragment itself handles the clicks, and each card is told apart in onClick by its
        // view id.
        fifteenSecondCard.setOnClickListener(this);
        oneMinuteCard.setOnClickListener(this);
        twentyQuestionCard.setOnClickListener(this);
        noTimeLimitCard.setOnClickListener(this);

        // Must run after chart and chartContainer are found, because setChartData uses both.
        setupChart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // Rebuilding on show reloads today's numbers, so results from a game just played show
            // up when returning here.
            setupChart();
            ((MainActivity) getActivity())
                    .showTitle(R.string.single_player_game, true);
        }
    }

    /**
     * Starts at 0, so the first click is accepted once the clock has passed 500 ms.
     */
    private long lastClickTime = 0;

    public boolean canClick() {
        // Rejected clicks leave lastClickTime as it was. For example, with clicks at 1000, 1300
        // and 1500 ms, the first and third are accepted and the second is dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500)
            return false;

        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!canClick())
            return;
        Bundle bundle = new Bundle();
        Fragment fragment ;

        // The mode is passed only as a string under the R.string.trick key, and each of the four
        // cards opens the same game fragment class.
        switch (view.getId()){
            case R.id.card_fifteen_second_task : bundle.putString(getString(R.string.trick), getString(R.string._15_second_task));
                fragment = new SinglePlayerGameFragment();
                break;
            case R.id.card_one_minute_task: bundle.putString(getString(R.string.trick), getString(R.string._1_minute_task));
                fragment = new SinglePlayerGameFragment();
                break;
            case R.id.card_twenty_question_task : bundle.putString(getString(R.string.trick), getString(R.string._20_question_task));
                fragment = new SinglePlayerGameFragment();
                break;
            case R.id.card_notime_limit_task : bundle.putString(getString(R.string.trick), getString(R.string.no_time_limit_task));
                fragment = new SinglePlayerGameFragment();
                break;

            // Any other id returns here, so fragment is always assigned before it is used below.
            default: return;
        }
        // The current fragment is passed along with the new one to MainActivity.replaceFragment.
        fragment.setArguments(bundle);
        ((MainActivity)getActivity()).replaceFragment(fragment, this);
    }

    @Override
    public void onResume() {
        // Also restores the toolbar title when returning from another screen, alongside
        // onHiddenChanged for the hide/show case.
        super.onResume();
        ((MainActivity) getActivity()).showTitle(R.string.single_player_game, true);
    }
}
