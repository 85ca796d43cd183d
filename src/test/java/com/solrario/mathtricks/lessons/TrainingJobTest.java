/*
 * Walks the training path from the Home card through types, tricks, levels and the tutorial sheet
 * into the level quiz and back, then checks that Next after the very last level returns to the
 * levels list. Its static helpers are also used by TrainingRulesTest. idle drains the main looper
 * after each action, sum works out an addition question, answer taps a choice that matches it or
 * not, and level reads a level from the app database. setUp prepares the host and records every
 * MediaPlayer in creation order. This lets the quiz test take the last two as the click and
 * completion players and check that they are released on leaving.
 */
package com.solrario.mathtricks.lessons;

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
import com.solrario.mathtricks.model.Level;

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

/** Training job from the app's start: Home card, types, tricks, levels, tutorial, level quiz, back to levels. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobTest {

    /**
     * The four multiple-choice answer views. answer and the last-level test scan them in this
     * order and take the first match.
     */
    static final int[] CHOICES = {R.id.tv_key2_answer1, R.id.tv_key2_answer2, R.id.tv_key2_answer3, R.id.tv_key2_answer4};

    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        StartApp.prepareHost();
        // Records players in creation order. The quiz test relies on its two players being the
        // last ones created when the game opens.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sum asked by the addition question on screen ("a + b = ?"). */
    static String sum(View game) {
        // Takes the text before " = " and splits it on single spaces. For example, "23 + 45 = ?"
        // gives 23, + and 45, so the result is "68". Any operator other than + fails the
        // assertion.
        String[] parts = text(game, R.id.tvquestion).split(" = ")[0].split(" ");
        assertEquals("+", parts[1]);
        return String.valueOf(Integer.parseInt(parts[0]) + Integer.parseInt(parts[2]));
    }

    /** Taps the choice holding the sum (right) or one that does not (wrong). */
    static void answer(View game, boolean right) {
        String sum = sum(game);
        for (int id : CHOICES) {
            // Comparing equals(sum) with right picks the first choice holding the sum when right
            // is true, and the first choice not holding it when right is false.
            if (text(game, id).equals(sum) == right) {
                game.findViewById(id).performClick();
                // Idles so the game has moved on to the next question, or to the result dialog,
                // before the caller reads the screen.
                idle();
                return;
            }
        }
        // Reached only when no choice fits, for example when every choice holds the sum but a
        // wrong one is wanted.
        throw new AssertionError("no " + (right ? "right" : "wrong") + " choice for " + sum);
    }

    static Level level(int id) {
        return AppMathsTricks.getInstance().getDatabase().getLevel(id);
    }

    @Test
    public void homeCardToLevelQuizAndBackToLevels() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.activity_card_training));

        RecyclerView types = shown(main, TrainingFragment.class).getView().findViewById(R.id.recyclerView);
        // Eight trick types. Row 0 is Addition, and row 7 carries the roots icon; the last-level
        // test opens that row.
        assertEquals(8, types.getAdapter().getItemCount());
        assertEquals("Addition", text(row(types, 0), R.id.tvtitle));
        assertTrue(shows((ImageView) row(types, 7).findViewById(R.id.ivicon), R.drawable.ic_type_roots));
        tap(row(types, 0).findViewById(R.id.card_trick_type));

        RecyclerView tricks = shown(main, TrickFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals("Addition", main.getTitle().toString());
        assertEquals(2, tricks.getAdapter().getItemCount());
        // The rank column numbers rows from 1, so the second trick reads "2.".
        assertEquals("2.", text(row(tricks, 1), R.id.row_rank));
        assertEquals("Carry addition", text(row(tricks, 1), R.id.tvtitle));
        tap(row(tricks, 0));

        RecyclerView levels = shown(main, LevelsFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(10, levels.getAdapter().getItemCount());
        View first = row(levels, 0);
        // A fresh first level shows 0 of 10 with rank three. Every other level shows its 1-based
        // number and the lock, and has no click listener.
        assertEquals("0/10", text(first, R.id.tvtitle));
        assertTrue(shows((ImageView) first.findViewById(R.id.ivrank), R.drawable.rank_three));
        for (int i = 1; i < 10; i++) {
            View locked = row(levels, i);
            assertEquals((i + 1) + ".", text(locked, R.id.tvlevel));
            assertTrue(shows((ImageView) locked.findViewById(R.id.ivrank), R.drawable.ic_lock));
            assertFalse(locked.hasOnClickListeners());
        }
        tap(first);

        TrickDialogFragment tutorial = (TrickDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Trick Dialog");
        View sheet = tutorial.getView();
        assertEquals("Addition", text(sheet, R.id.table_title));
        assertEquals("23 + 45 = 68", text(sheet, R.id.table_example));
        // One add and two subtracts move the count from 10 to 9. The count is in the database
        // before play starts.
        tap(sheet.findViewById(R.id.btnadd));
        tap(sheet.findViewById(R.id.btnsub));
        tap(sheet.findViewById(R.id.btnsub));
        assertEquals("9", text(sheet, R.id.tvquestions));
        assertEquals(9, level(1).getTotalQuestions());
        tap(sheet.findViewById(R.id.btnplay));
        // Play must remove the tutorial before the quiz is shown.
        assertFalse(tutorial.isAdded());

        View game = shown(main, SinglePlayerFragment.class).getView();
        // The two most recent players, created when the quiz opened: the second to last is the
        // click player and the last is the completion player.
        MediaPlayer click = players.get(players.size() - 2), complete = players.get(players.size() - 1);
        assertEquals("Level: 1", text(game, R.id.tvtitle));
        for (int q = 1; q <= 9; q++) {
            assertEquals("Q." + q, text(game, R.id.tvquestionnumber));
            answer(game, true);
        }
        // Nine right out of nine gives score 9, the result dialog, 9 stored correct answers and
        // level 2's status set to 1, which unlocks it.
        assertEquals("Score:9", text(game, R.id.tvscore));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Your score is 9 out of 9.", ((TextView) done.findViewById(R.id.dialog_tvscore)).getText().toString());
        assertEquals(9, level(1).getCorrectAnswers());
        assertEquals(1, level(2).getStatus());
        tap(done.findViewById(R.id.dialog_tvNext));
        // Next loads level 2 into the same game view.
        assertEquals("Level: 2", text(game, R.id.tvtitle));

        // Time runs out on level 2's last question: the result stays, and no timer replays it behind the dialog.
        for (int q = 1; q < level(2).getTotalQuestions(); q++) answer(game, false);
        lastQuestionTimesOutOnce(game, complete);

        // Leaving the game must release text-to-speech and both players once the looper has run.
        main.onBackPressed();
        idle();
        assertReleased(ShadowTextToSpeech.getLastTextToSpeechInstance(), click, complete);
        // The very same RecyclerView is shown again, so the earlier levels screen comes back and
        // is not built anew.
        assertEquals(levels, shown(main, LevelsFragment.class).getView().findViewById(R.id.recyclerView));
        first = row(levels, 0);
        // Level 1 now reads 9/9 with rank one. Level 2 is open with rank three and takes clicks,
        // and level 3 stays locked.
        assertEquals("9/9", text(first, R.id.tvtitle));
        assertTrue(shows((ImageView) first.findViewById(R.id.ivrank), R.drawable.rank_one));
        View second = row(levels, 1);
        assertTrue(shows((ImageView) second.findViewById(R.id.ivrank), R.drawable.rank_three));
        assertTrue(second.hasOnClickListeners());
        assertTrue(shows((ImageView) row(levels, 2).findViewById(R.id.ivrank), R.drawable.ic_lock));
    }

    /** Next after the very last level (trick 107, level 10) goes back to the levels. */
    @Test
    public void nextAfterTheLastLevelGoesBackToTheLevels() {
        // Level 1070 is marked completed before the activity starts, and is then reached as row 9
        // of the sixth trick under the roots type.
        AppMathsTricks.getInstance().getDatabase().markLevelCompleted(1070);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.activity_card_training));
        tap(row(shown(main, TrainingFragment.class).getView().findViewById(R.id.recyclerView), 7).findViewById(R.id.card_trick_type));
        tap(row(shown(main, TrickFragment.class).getView().findViewById(R.id.recyclerView), 5));
        tap(row(shown(main, LevelsFragment.class).getView().findViewById(R.id.recyclerView), 9));
        tap(main.getSupportFragmentManager().findFragmentByTag("Trick Dialog").getView().findViewById(R.id.btnplay));

        View game = shown(main, SinglePlayerFragment.class).getView();
        assertEquals("Level: 1070", text(game, R.id.tvtitle));
        for (int q = 0; q < 10; q++) {
            // The part after the root sign is the number whose ninth root is the answer. Rounding
            // the double power gives the integer, for example 512 gives 2.
            String base = text(game, R.id.tvquestion).split(" = ")[0].split("√")[1];
            String root = String.valueOf(Math.round(Math.pow(Long.parseLong(base), 1 / 9.0)));
            for (int id : CHOICES) {
                if (text(game, id).equals(root)) {
                    game.findViewById(id).performClick();
                    break;
                }
            }
            // Idles once per question even if no choice matched, so a miss shows up only in the
            // final score.
            idle();
        }
        assertEquals("Score:10", text(game, R.id.tvscore));
        // This level has no next level, so Next must land back on LevelsFragment.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tvNext));
        assertNotNull(shown(main, LevelsFragment.class));
    }
}
