/*
 * Checks the home screen at launch, before and after a game row exists for today. The first launch
 * finds no rows, so the chart stays gone. After a game scoring 7 of 10 is stored, the next launch
 * shows three slices: 7 right, 3 wrong (10 − 7) and the total of 10.
 */
package com.solrario.mathtricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.solrario.mathtricks.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsHomeWithTodaysChartOnlyOnceSomethingWasAnswered() {
        MainActivity main = StartApp.launch();
        assertEquals(main.getString(R.string.app_name), main.getTitle().toString());
        assertEquals(View.GONE, main.findViewById(R.id.llchart).getVisibility());

        // Writes straight to the shared database. The second launch can read the row because the
        // application and its database helper outlive the first activity.
        AppMathsTricks.getInstance().getDatabase().insertGame(0, "task", 7, 10, 0);
        main = StartApp.launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llchart).getVisibility());
        PieChart chart = main.findViewById(R.id.chart1);
        assertFalse(chart.isUsePercentValuesEnabled()); // total is a slice too: counts, not shares
        PieDataSet set = chart.getData().getDataSet();
        assertEquals(7f, set.getEntryForIndex(0).getValue(), 0);
        assertEquals(3f, set.getEntryForIndex(1).getValue(), 0);
        assertEquals(10f, set.getEntryForIndex(2).getValue(), 0);
        assertTrue(main.findViewById(R.id.activity_card_training).hasOnClickListeners());
    }
}
