/*
 * Follows the tables feature from the home screen: the grid of numbers, the ranges of one number,
 * the tutorial sheet, a quiz round, and back to the ranges. Answers are chosen by reading the
 * factors off the question and computing their product. Stored progress is checked in the database
 * after each step. TablesRulesTest reuses the factors, answer and table helpers and CHOICES. The
 * MediaPlayer list lets the test find the quiz's click and completion sounds, then check they are
 * released when the quiz is left.
 */
package com.solrario.mathtricks.tables;

import static com.solrario.mathtricks.Screens.assertReleased;
import static com.solrario.mathtricks.Screens.lastQuestionTimesOutOnce;
import static com.solrario.mathtricks.Screens.tap;
import static com.solrario.mathtricks.Screens.shown;
import static com.solrario.mathtricks.Screens.row;
import static com.solrario.mathtricks.Screens.text;
import static com.solrario.mathtricks.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.tables.model.MathTable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Tables job from the app's start: Home card, numbers, ranges, tutorial, quiz, back to ranges. */
@RunWith(RobolectricTestRunner.class)
public class TablesJobTest {

    /**
     * Package-visible so that TablesRulesTest uses the same four answer boxes.
     */
    static final int[] CHOICES = {R.id.tv_key2_answer1, R.id.tv_key2_answer2, R.id.tv_key2_answer3, R.id.tv_key2_answer4};

    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        StartApp.prepareHost();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The two factors of the question on screen ("a × b = ?"). */
    static int[] factors(View game) {
        // parts[1] holds the operator and is not checked; parts[0] and parts[2] are the factors.
        String[] parts = text(game, R.id.tvquestion).split(" = ")[0].split(" ");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[2])};
    }

    /** Taps the choice holding the product (right) or one that does not (wrong). */
    static void answer(View game, boolean right) {
        int[] f = factors(game);
        String product = String.valueOf(f[0] * f[1]);
        for (int id : CHOICES) {
            // Comparing equals(product) with right picks a box holding the product when right is
            // true, and a box without it when right is false.
            if (text(game, id).equals(product) == right) {
                game.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " choice for " + product);
    }

    static MathTable table(int id) {
        // Reads the table from the database on each call, so assertions see what the quiz has just
        // stored.
        return AppMathsTricks.getInstance().getDatabase().getMathTableById(id);
    }

    @Test
    public void homeCardToQuizAndBackToRanks() {
        // The activity is built directly rather than through StartApp.launch; setUp has already
        // prepared the host.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.activity_card_tables));

        RecyclerView numbers = shown(main, TablesFragment.class).getView().findViewById(R.id.recyclerView);
        // Numbers 2 to 20 give 19 rows, so row 5 is the number 7.
        assertEquals(19, numbers.getAdapter().getItemCount());
        assertEquals("2 × [2..1000]", text(row(numbers, 0), R.id.table_title));
        assertEquals("20 × [2..1000]", text(row(numbers, 18), R.id.table_title));
        // A fresh table shows a score of 0 out of 10 questions.
        assertEquals("0/10", text(row(numbers, 5), R.id.table_detail));
        tap(row(numbers, 5)); // number 7

        RecyclerView ranges = shown(main, TablesListFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(10, ranges.getAdapter().getItemCount());
        View first = row(ranges, 0);
        assertEquals("7 × [2..100]", text(first, R.id.table_title));
        // The first range starts open with rank_three; the second shows a lock and has no click
        // listener, so it cannot be opened.
        assertTrue(shows((ImageView) first.findViewById(R.id.ivrank), R.drawable.rank_three));
        View second = row(ranges, 1);
        assertTrue(shows((ImageView) second.findViewById(R.id.ivrank), R.drawable.ic_lock));
        assertFalse(second.hasOnClickListeners());
        tap(first);

        TableDialogFragment tutorial = (TableDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Table Dialog");
        View sheet = tutorial.getView();
        assertEquals("7 × 2 = 14", text(sheet, R.id.table_example).split("\n")[0]);
        // The range 2..100 holds 99 factors, one example line each.
        assertEquals(99, text(sheet, R.id.table_example).split("\n").length);
        // Five taps on minus lower the count from 10 to 5, and the table stores the new count at
        // once, before play.
        for (int i = 0; i < 5; i++) tap(sheet.findViewById(R.id.btnsub));
        assertEquals("5", text(sheet, R.id.tvquestions));
        int id = AppMathsTricks.getInstance().getDatabase().getMathTablesByNumber(7).get(0).getId();
        assertEquals(5, table(id).getQuestionCount());
        tap(sheet.findViewById(R.id.btnplay));

        View game = shown(main, SinglePlayerFragment.class).getView();
        // The quiz's click and completion sounds are the last two players created when it opened.
        MediaPlayer click = players.get(players.size() - 2), complete = players.get(players.size() - 1);
        assertEquals("7 × [2..100]:", text(game, R.id.tvtitle));
        for (int i = 0; i < 5; i++) answer(game, true);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Your score is 5 out of 5.", ((TextView) done.findViewById(R.id.dialog_tvscore)).getText().toString());
        // The full score is stored, and the next range's status becomes 1, which unlocks it.
        assertEquals(5, table(id).getScore());
        assertEquals(1, table(id + 1).getStatus());
        tap(done.findViewById(R.id.dialog_tvNext));
        // Next starts the following range in the same quiz view.
        assertEquals("7 × [101..200]:", text(game, R.id.tvtitle));

        // Time runs out on the round's last question: the result stays, and no timer replays it behind the dialog.
        for (int i = 1; i < table(id + 1).getQuestionCount(); i++) answer(game, false);
        lastQuestionTimesOutOnce(game, complete);

        // Leaving the quiz releases the speech engine and both sounds, and shows the ranges again.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertReleased(ShadowTextToSpeech.getLastTextToSpeechInstance(), click, complete);
        assertNotNull(shown(main, TablesListFragment.class));
        // Rows are read again from the RecyclerView captured before the quiz; it now shows 5/5
        // with rank_one on the first range, a click listener on the second, and a lock on the
        // third.
        first = row(ranges, 0);
        assertEquals("5/5", text(first, R.id.table_detail));
        assertTrue(shows((ImageView) first.findViewById(R.id.ivrank), R.drawable.rank_one));
        second = row(ranges, 1);
        assertTrue(second.hasOnClickListeners());
        assertTrue(shows((ImageView) row(ranges, 2).findViewById(R.id.ivrank), R.drawable.ic_lock));
    }
}
