/*
 * Builds the home menu: an optional banner ad, cards that open the other screens, and a pie chart
 * of today's right, wrong and total answers read from the database. setupViews finds the views,
 * registers the fragment as the click listener for every card and builds the chart. Each time the
 * fragment is shown again, onHiddenChanged rebuilds the chart, so it reloads today's numbers and
 * replays its animations. onClick first passes through a 500 ms debounce. It then turns the tapped
 * card into a new fragment for MainActivity.replaceFragment, except for settings, which starts an
 * activity.
 */
package com.solrario.mathtricks.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.solrario.mathtricks.coins.CoinsFragment;
import com.solrario.mathtricks.lessons.TrainingFragment;
import com.solrario.mathtricks.setting.SettingActivity;
import com.solrario.mathtricks.singleplayer.SinglePlayerFragment;
import com.solrario.mathtricks.tables.TablesFragment;
import com.solrario.mathtricks.twoplayer.TwoVsPlayerFragment;
import com.solrario.mathtricks.twoplayer2.TwoPlayerFragment;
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

public class HomeFragment extends BaseFragment {
    /**
     * Holds the elapsedRealtime value of the last accepted click. Only isClickAllowed updates it.
     */
    private long lastClickTime = 0;

    // UI references
    private CardView tablesCard; // Opens the tables screen
    private CardView trainingCard; // Opens the training screen
    private CardView singlePlayerCard; // Opens the single player screen
    private CardView twoPlayerVsCard; // Opens the two player vs screen
    private CardView twoPlayerPlusCard; // Opens the two player plus screen
    private CardView settingsCard; // Opens the settings activity
    private CardView coinsCard; // Opens the coins screen
    private PieChart pieChart;
    /**
     * Wraps the chart and is hidden on days with no answered questions.
     */
    LinearLayout chartContainer;

    /**
     * Reads today's score and question total from the database on every call, so calling it again
     * refreshes the slices.
     */
    private void populateChart(int count, float range) {

        String[] labels = new String[]{"Right answer", "Wrong answer", "Total Question"};

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        int rightAnswers = AppMathsTricks.getInstance().getDatabase().getTodayScore();
        int totalQuestion = AppMathsTricks.getInstance().getDatabase().getTodayTotalQuestions();
        // With zero questions the whole container is hidden. The all-zero entries are still built
        // and set on the chart.
        if (totalQuestion == 0) {
            chartContainer.setVisibility(View.GONE);
        } else
            chartContainer.setVisibility(View.VISIBLE);

        entries.add(new PieEntry(rightAnswers, labels[0]));
        // Wrong answers are worked out as total minus right, e.g. 7 right of 10 gives slices of 7,
        // 3 and 10. The total is its own slice, so the slices show these counts, not percentages.
        entries.add(new PieEntry(totalQuestion - rightAnswers, labels[1]));
        entries.add(new PieEntry(totalQuestion, labels[2]));

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);

        // Colours are applied in entry order: green for right, red for wrong, yellow for total.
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
        // Clears any slice the user selected before, so the refreshed data starts with nothing
        // highlighted.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    private SpannableString createCenterText() {
        return new SpannableString("Today Score");
    }

    /**
     * Runs from setupViews and again whenever the fragment becomes visible, so styling, data
     * loading and both animations repeat each time.
     */
    private void setupChart() {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5f, 10f, 5f, 5f);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterTextTypeface(AppMathsTricks.getInstance().getTypeface());

        pieChart.setCenterText(createCenterText());
        // The size comes from a dimension resource converted to whole pixels.
        pieChart.setCenterTextSize(AppMathsTricks.getInstance().getResources().getDimensionPixelSize(R.dimen._5sdp));

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // The hole covers 58% of the radius and the translucent circle reaches 61%, which leaves a
        // thin pale ring around the centre text.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0f);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // Fill the chart with today's results
        populateChart(3, (float) 100);

        // Both animations start together: slices grow over 1.4 s while the chart spins one full
        // turn over 2 s.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        pieChart.spin(2000, 0f, 360f, Easing.EasingOption.EaseInOutQuad);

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
        // Slice labels are switched off, so slices are told apart only by the legend. The label
        // colour, typeface and size above apply only if labels are switched back on.
        pieChart.setDrawEntryLabels(false);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void setupViews(final View rootView) {
        // Same gate as the coins screen: the banner is shown unless the purchase preference is
        // stored as true.
        if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
            // create a new banner ad
            final AdView bannerView = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);

            // The container is looked up once here and captured by the callback, which adds the
            // banner only after it loads and the connection check passes.
            final LinearLayout bannerContainer = (LinearLayout)
                    findView(R.id.banner_container, rootView);
            // Add listener for load and error callbacks
            bannerView.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    if (NetworkUtils.checkInternet(getActivity(), false, false, false)) {
                        bannerContainer.addView(bannerView);
                    }
                }
            });

            // request an ad
            bannerView.loadAd();
        }

        // Find the activity card layouts
        tablesCard = (CardView) findView(R.id.activity_card_tables, rootView);
        trainingCard = (CardView) findView(R.id.activity_card_training, rootView);
        singlePlayerCard = (CardView) findView(R.id.activity_card_single_player, rootView);
        twoPlayerVsCard = (CardView) findView(R.id.activity_card_two_player_vs, rootView);
        twoPlayerPlusCard = (CardView) findView(R.id.activity_card_two_player_plus, rootView);
        settingsCard = (CardView) findView(R.id.activity_card_settings, rootView);
        coinsCard = (CardView) findView(R.id.activity_card_coin, rootView);
        pieChart = (PieChart) findView(R.id.chart1, rootView);
        chartContainer = (LinearLayout) findView(R.id.llchart, rootView);
        // Set on click action
        tablesCard.setOnClickListener(this);
        trainingCard.setOnClickListener(this);
        singlePlayerCard.setOnClickListener(this);
        twoPlayerVsCard.setOnClickListener(this);
        twoPlayerPlusCard.setOnClickListener(this);
        settingsCard.setOnClickListener(this);
        coinsCard.setOnClickListener(this);

        setupChart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Besides the title, the chart is rebuilt so results from a game just played appear on
        // return.
        if (!isHidden()) {
            try {
                ((MainActivity) getActivity()).showTitle(R.string.app_name, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setupChart();
        }
    }

    /**
     * Allows at most one click every 500 ms.
     */
    public boolean isClickAllowed() {
        // Rejected taps do not move lastClickTime. For example, after a click accepted at 1000 ms,
        // a tap at 1300 ms is refused and one at 1600 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!isClickAllowed())
            return;
        // This stays null unless a card branch assigns it. Every other path returns before
        // replaceFragment.
        BaseFragment fragment = null;
        if (v == tablesCard) {
            fragment = new TablesFragment();
        } else if (v == trainingCard) {
            fragment = new TrainingFragment();
        } else if (v == singlePlayerCard) {
            fragment = new SinglePlayerFragment();
        } else if (v == twoPlayerVsCard) {
            fragment = new TwoPlayerFragment();
        } else if (v == twoPlayerPlusCard) {
            fragment = new TwoVsPlayerFragment();
        } else if (v == settingsCard) {

            // Settings is a separate activity with a slide transition. It returns early so no
            // fragment replacement happens, and a failed launch is caught and printed.
            try {
                startActivity(new Intent((MainActivity) getActivity(), SettingActivity.class));
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (v == coinsCard) {
            fragment = new CoinsFragment();
        } else {
            // Views that are not cards are ignored, so replaceFragment never receives null.
            return;
        }

        ((MainActivity) getActivity()).replaceFragment(fragment, this);
    }

}
