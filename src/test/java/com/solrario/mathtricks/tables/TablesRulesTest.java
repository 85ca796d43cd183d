/*
 * Checks the rules behind a tables quiz without walking the screens to reach it: the quiz is
 * opened straight from a table id, and the tutorial sheet is shown from code. The tests cover four
 * rules. A half score unlocks the next range. The rank list adapter keeps every range when handed
 * its own list. The drawn factor stays within the table's range while 7 appears on either side.
 * The question count stays between 5 and 50, and a stored best above the count is lowered to fit.
 * Answers reuse TablesJobTest's helpers, and tables are re-read from the database to see stored
 * results.
 */
package com.solrario.mathtricks.tables;

import static com.solrario.mathtricks.tables.TablesJobTest.answer;
import static com.solrario.mathtricks.tables.TablesJobTest.factors;
import static com.solrario.mathtricks.Screens.shown;
import static com.solrario.mathtricks.Screens.shows;
import static com.solrario.mathtricks.tables.TablesJobTest.table;
import static com.solrario.mathtricks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.database.DatabaseHelper;
import com.solrario.mathtricks.home.HomeFragment;
import com.solrario.mathtricks.ranking.RankListAdapter;
import com.solrario.mathtricks.tables.model.MathTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rules of the tables job: pass mark, drawn factors and their order, question-count bounds. */
@RunWith(RobolectricTestRunner.class)
public class TablesRulesTest {

    /**
     * Both are set again in setUp before each test.
     */
    private MainActivity main;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        StartApp.prepareHost();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = AppMathsTricks.getInstance().getDatabase();
    }

    /** Opens the quiz of a table the way the tutorial's play button does. */
    private View play(int tableId) {
        // The table id is passed under the key read from the tableid string resource.
        Bundle args = new Bundle();
        args.putInt(main.getString(R.string.tableid), tableId);
        SinglePlayerFragment game = new SinglePlayerFragment();
        game.setArguments(args);
        // HomeFragment is passed with the quiz as the fragment it is added over; idling then lets
        // the quiz build its view so it can be returned.
        main.addFragment(game, shown(main, HomeFragment.class));
        shadowOf(Looper.getMainLooper()).idle();
        return game.getView();
    }

    private static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_tvscore)).getText().toString();
    }

    @Test
    public void halfOfTheCountUnlocksTheNextRange() {
        int id = db.getMathTablesByNumber(3).get(0).getId();
        View game = play(id);
        // Four right out of ten falls short of half: the lost dialog hides Next, and the next
        // range stays at status 0.
        for (int i = 0; i < 4; i++) answer(game, true);
        for (int i = 0; i < 6; i++) answer(game, false);
        Dialog lost = ShadowDialog.getLatestDialog();
        assertEquals("Your score is 4 out of 10. you need 50% score to unlock next round.", dialogText(lost));
        assertEquals(View.GONE, lost.findViewById(R.id.dialog_tvNext).getVisibility());
        assertTrue(shows((ImageView) lost.findViewById(R.id.ivstatus), R.drawable.ic_lost));
        assertEquals(0, table(id + 1).getStatus());

        // Retry restarts the same table. Five right out of ten, exactly half, is enough to win
        // even with all the wrong answers first.
        lost.findViewById(R.id.dialog_tvRetry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 5; i++) answer(game, false);
        for (int i = 0; i < 5; i++) answer(game, true);
        Dialog won = ShadowDialog.getLatestDialog();
        assertEquals("Your score is 5 out of 10.", dialogText(won));
        assertEquals(View.VISIBLE, won.findViewById(R.id.dialog_tvNext).getVisibility());
        assertTrue(shows((ImageView) won.findViewById(R.id.ivstatus), R.drawable.ic_win));
        assertEquals(1, table(id + 1).getStatus());
    }

    @Test
    public void rankListSetFromItsOwnListKeepsEveryRange() {
        ArrayList<MathTable> ranges = db.getMathTablesByNumber(2);
        RankListAdapter adapter = new RankListAdapter(main, ranges, null);
        // The adapter is handed the very list it was built from, and all 10 ranges must remain.
        adapter.setItems(ranges);
        assertEquals(10, adapter.getItemCount());
    }

    @Test
    public void drawnFactorCoversTheRangeInEitherOrderAndTheAnswerIsTheProduct() {
        int id = db.getMathTablesByNumber(7).get(0).getId();
        // Narrows the first range of 7 to factors 3 to 5 with 30 questions, enough draws for every
        // factor and both orders to show up.
        db.getWritableDatabase().execSQL(
                "UPDATE math_tables SET startnumber = 3, endnumber = 5, total_questions = 30 WHERE id = " + id);
        View game = play(id);
        Set<Integer> drawn = new HashSet<>();
        Set<Integer> numberAt = new HashSet<>();
        // The first check always passes because 0 lies outside 3 to 5.
        int last = 0;
        for (int i = 0; i < 30; i++) {
            int[] f = factors(game);
            // at is the side that holds 7; the other side must then be a factor from the range.
            int at = f[0] == 7 ? 0 : 1;
            int other = f[1 - at];
            assertEquals(7, f[at]);
            assertTrue("factor " + other, other >= 3 && other <= 5);
            assertNotEquals(last, other); // a repeat of the previous factor is drawn again
            last = other;
            drawn.add(other);
            numberAt.add(at);
            answer(game, true);
        }
        // Over the 30 questions all three factors appeared, and 7 stood on both sides.
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), drawn);
        assertEquals(2, numberAt.size());
        // every tap on the choice equal to the shown product counted as right
        assertEquals("Score:30", text(game, R.id.tvscore));
    }

    @Test
    public void countStaysWithin5And50AndLowersAStoredBestAboveIt() {
        int id = db.getMathTablesByNumber(4).get(0).getId();
        // A stored best of 8 fits any count of 8 or more, so it survives the raise to 50.
        db.updateMathTableScore(id, 8);
        TableDialogFragment tutorial = new TableDialogFragment();
        tutorial.setTableId(id);
        tutorial.setCallerFragment(shown(main, HomeFragment.class));
        tutorial.show(main.getSupportFragmentManager(), "tutorial");
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = tutorial.getView();

        // Forty-five taps on plus are enough to reach the top; the count stops at 50, and the
        // table stores it at once.
        for (int i = 0; i < 45; i++) sheet.findViewById(R.id.btnadd).performClick();
        assertEquals("50", text(sheet, R.id.tvquestions));
        assertEquals(50, table(id).getQuestionCount());
        assertEquals(8, table(id).getScore());

        // Fifty taps on minus stop at 5; the stored best of 8 is now above the count, so it is
        // lowered to 5.
        for (int i = 0; i < 50; i++) sheet.findViewById(R.id.btnsub).performClick();
        assertEquals("5", text(sheet, R.id.tvquestions));
        assertEquals(5, table(id).getQuestionCount());
        assertEquals(5, table(id).getScore());
    }
}
