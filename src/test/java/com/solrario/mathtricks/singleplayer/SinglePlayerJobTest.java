/*
 * Walks the single-player feature through the real screens: the home card opens the mode list, and
 * each mode card opens a game. The test answers, waits or types its way through a game, then reads
 * what was stored and drawn. Shared helpers tap and then drain the main looper, move Robolectric's
 * clock, read the addition question on screen to find its sum, and pick a right or wrong choice by
 * its text. Results are checked in the game_table rows, on the mode and home pie charts, in the
 * score, level and question labels, and in the dialog at the end of a round.
 */
package com.solrario.mathtricks.singleplayer;

import static com.solrario.mathtricks.Screens.assertReleased;
import static com.solrario.mathtricks.Screens.shown;
import static com.solrario.mathtricks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Single-player job from the app's start: Home card, the four modes, the game, back to both pies. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerJobTest {

    /**
     * The four answer boxes in a fixed order; the twenty-question tests cycle through them by
     * question number.
     */
    private static final int[] CHOICES = {R.id.tv_key2_answer1, R.id.tv_key2_answer2, R.id.tv_key2_answer3, R.id.tv_key2_answer4};
    /**
     * Keypad keys indexed by the digit they type, so DIGITS[d] enters d.
     */
    private static final int[] DIGITS = {R.id.tv_key1_0, R.id.tv_key1_1, R.id.tv_key1_2, R.id.tv_key1_3, R.id.tv_key1_4,
            R.id.tv_key1_5, R.id.tv_key1_6, R.id.tv_key1_7, R.id.tv_key1_8, R.id.tv_key1_9};

    @Test
    public void cardOpensTheGameWhoseScoreReachesTheModePieAndHomePie() {
        MainActivity main = StartApp.launch();
        tapLater(main.findViewById(R.id.activity_card_single_player));
        View modes = shown(main, SinglePlayerFragment.class).getView();
        assertEquals(main.getString(R.string.single_player_game), main.getTitle().toString());
        // Before any game has been played, the mode screen hides its chart.
        assertEquals(View.GONE, modes.findViewById(R.id.llchart).getVisibility());

        List<MediaPlayer> players = new ArrayList<>();
        // The listener is set just before the game opens, so players holds only the game's sounds;
        // the check after leaving expects exactly two.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        View game = open(main, R.id.card_fifteen_second_task);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(AppMathsTricks.getInstance().getDatabase().getTrick(1).getLabel(), main.getTitle().toString());
        assertEquals("Level: 1", text(game, R.id.tvtitle));
        ProgressBar timer = game.findViewById(R.id.pbtimer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(300, timer.getMax());

        // A wrong first answer stores no row. The first right answer then writes a row for 1 point
        // out of 2 questions, and the next right answer updates that same row to 2 out of 3
        // instead of adding another.
        answerWrong(game);
        assertEquals("", games());
        answer(game, sum(game));
        assertEquals("0 15 Seconds 1 2;", games());
        answer(game, sum(game));
        assertEquals("0 15 Seconds 2 3;", games());

        main.onBackPressed();
        idle();
        assertEquals(main.getString(R.string.single_player_game), main.getTitle().toString());
        assertEquals(2, players.size()); // leaving the game releases its sounds and speech
        assertReleased(tts, players.get(0), players.get(1));
        // The mode pie shows right 2, wrong 1 and total 3, the same counts as the stored score and
        // question total.
        assertPie(modes, 2, 1, 3);
        main.onBackPressed();
        idle();
        assertEquals(main.getString(R.string.app_name), main.getTitle().toString());
        // Home draws its pie from the same game, with the same three counts.
        assertPie(main.findViewById(R.id.container), 2, 1, 3);
    }

    @Test
    public void eachTimedCardGivesEveryQuestionItsTimeAndNoTimeLimitShowsNoTimer() {
        MainActivity main = StartApp.launch();
        tapLater(main.findViewById(R.id.activity_card_single_player));

        // Opening runs the new question's 500 ms zoom, which moves the clock on, so the checks
        // keep a margin of about a second either side of each limit.
        View game = open(main, R.id.card_fifteen_second_task);
        // After 13 s the game is still on Q.1, and after 2.5 s more it is on Q.2, so the 15-second
        // limit falls between the two checks; another 15 s brings Q.3.
        waitFor(13000);
        assertEquals("Q.1", text(game, R.id.tvquestionnumber));
        waitFor(2500);
        assertEquals("Q.2", text(game, R.id.tvquestionnumber));
        waitFor(15000);
        assertEquals("Q.3", text(game, R.id.tvquestionnumber));
        // Questions that time out score nothing and write no game row.
        assertEquals("Score:0", text(game, R.id.tvscore));
        assertEquals("", games());
        // Back returns to the mode screen; open drains the looper before it taps the next card.
        main.onBackPressed();

        game = open(main, R.id.card_one_minute_task);
        assertEquals(1200, ((ProgressBar) game.findViewById(R.id.pbtimer)).getMax());
        // The one-minute card is checked the same way, with 58 s and 60.5 s on either side of its
        // limit.
        waitFor(58000);
        assertEquals("Q.1", text(game, R.id.tvquestionnumber));
        waitFor(2500);
        assertEquals("Q.2", text(game, R.id.tvquestionnumber));
        main.onBackPressed();

        game = open(main, R.id.card_notime_limit_task);
        assertEquals(View.GONE, game.findViewById(R.id.pbtimer).getVisibility());
        // Five idle minutes leave the untimed game on its first question.
        waitFor(300000);
        assertEquals("Q.1", text(game, R.id.tvquestionnumber));
        answer(game, sum(game));
        // This is the only row, because the timed games above never scored.
        assertEquals("0 No Time Limit 1 1;", games());
    }

    @Test
    public void levelRisesOnceTheScorePassesTenPointsPerLevel() {
        View game = openFromStart(R.id.card_notime_limit_task);
        // The opening wrong answer adds nothing, so the score equals the count of right answers:
        // level 1 lasts through score 10, level 2 through 20, and level 3 starts at 21.
        answerWrong(game);
        for (int score = 1; score <= 21; score++) {
            answer(game, sum(game));
            assertEquals("Score:" + score, text(game, R.id.tvscore));
            assertEquals("after " + score, score <= 10 ? "Level: 1" : score <= 20 ? "Level: 2" : "Level: 3",
                    text(game, R.id.tvtitle));
        }
        // A wrong answer afterwards leaves the level where it is.
        answerWrong(game);
        assertEquals("Level: 3", text(game, R.id.tvtitle));
    }

    @Test
    public void twentyQuestionTaskEndsWithTheLevelCompleteDialogAfterTheTwentieth() {
        MainActivity main = StartApp.launch();
        tapLater(main.findViewById(R.id.activity_card_single_player));
        View game = open(main, R.id.card_twenty_question_task);
        assertEquals(300, ((ProgressBar) game.findViewById(R.id.pbtimer)).getMax());
        // Choices are tapped by position, question % 4, whatever the answer, so the final score is
        // not fixed; no dialog appears before the twentieth question.
        for (int question = 1; question <= 19; question++) {
            assertEquals("Q." + question, text(game, R.id.tvquestionnumber));
            tap(game.findViewById(CHOICES[question % 4]));
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals("Q.20", text(game, R.id.tvquestionnumber));
        tap(game.findViewById(R.id.tv_key2_answer1));

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // The dialog repeats the number from the score label, out of 20.
        String score = text(game, R.id.tvscore).substring("Score:".length());
        assertEquals("Your score is " + score + " out of 20.", ((TextView) done.findViewById(R.id.dialog_tvscore)).getText().toString());
        // Thirty seconds under the open dialog bring no further question.
        waitFor(30000);
        assertEquals("Q.20", text(game, R.id.tvquestionnumber));

        // Next closes the dialog and goes back to the mode screen.
        tap(done.findViewById(R.id.dialog_tvNext));
        assertFalse(done.isShowing());
        shown(main, SinglePlayerFragment.class);
    }

    @Test
    public void twentiethQuestionRunningOutOfTimeEndsTheTimerWithTheDialog() {
        MainActivity main = StartApp.launch();
        tapLater(main.findViewById(R.id.activity_card_single_player));
        View game = open(main, R.id.card_twenty_question_task);
        for (int question = 1; question <= 19; question++) {
            tap(game.findViewById(CHOICES[question % 4]));
        }
        waitFor(16000); // the 20th question times out
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(20000);
        // Twenty seconds later the bar has run down to 0 and no further question has been shown.
        assertEquals(0, ((ProgressBar) game.findViewById(R.id.pbtimer)).getProgress());
        assertEquals("Q.20", text(game, R.id.tvquestionnumber));
    }

    @Test
    public void answerCountsOnlyWhenItMatchesInEachInputMode() {
        View game = openFromStart(R.id.card_notime_limit_task);
        // four choices: a wrong one moves on without a point
        answerWrong(game);
        assertEquals("Q.2", text(game, R.id.tvquestionnumber));
        assertEquals("Score:0", text(game, R.id.tvscore));
        answer(game, sum(game));
        assertEquals("Score:1", text(game, R.id.tvscore));

        // right / wrong cards judge the proposed answer shown after " = "
        tap(game.findViewById(R.id.imgkeyboard));
        // Comparing the shown answer with the true sum picks the card that judges it correctly,
        // which earns the point on Q.3.
        boolean proposedIsRight = text(game, R.id.tvquestion).split(" = ")[1].equals(sum(game));
        tap(game.findViewById(proposedIsRight ? R.id.right_card : R.id.wrong_card));
        assertEquals("Score:2", text(game, R.id.tvscore));
        proposedIsRight = text(game, R.id.tvquestion).split(" = ")[1].equals(sum(game));
        // The opposite card is a wrong judgment: the score stays at 2 and the game moves to Q.5.
        tap(game.findViewById(proposedIsRight ? R.id.wrong_card : R.id.right_card));
        assertEquals("Score:2", text(game, R.id.tvscore));
        assertEquals("Q.5", text(game, R.id.tvquestionnumber));

        // keypad: a typed prefix or a wrong number is never counted wrong; the full answer counts at once
        tap(game.findViewById(R.id.imgkeyboard));
        String sum = sum(game);
        // Adding one to the first digit, with 9 wrapping to 0, gives a digit that cannot start the
        // sum; for a sum of 47 it is 5.
        int wrongDigit = (sum.charAt(0) - '0' + 1) % 10;
        tap(game.findViewById(DIGITS[wrongDigit]));
        // The typed digit replaces the question mark without ending the question.
        assertTrue(text(game, R.id.tvquestion).endsWith(" = " + wrongDigit));
        tap(game.findViewById(R.id.tv_key1_clear));
        assertTrue(text(game, R.id.tvquestion).endsWith(" = ?"));
        // Each digit of the sum is typed while the game is still on Q.5; the last digit completes
        // the answer, which moves the game to Q.6 with score 3.
        for (int i = 0; i < sum.length(); i++) {
            assertEquals("Q.5", text(game, R.id.tvquestionnumber));
            tap(game.findViewById(DIGITS[sum.charAt(i) - '0']));
        }
        assertEquals("Q.6", text(game, R.id.tvquestionnumber));
        assertEquals("Score:3", text(game, R.id.tvscore));
    }

    /**
     * Launches the app, then goes from the home card to the mode list and into the given mode,
     * returning the game's view.
     */
    private static View openFromStart(int card) {
        MainActivity main = StartApp.launch();
        tapLater(main.findViewById(R.id.activity_card_single_player));
        return open(main, card);
    }

    /** Taps a mode card on the mode screen (which ignores taps within 500 ms) and returns the game. */
    private static View open(MainActivity main, int card) {
        idle();
        tapLater(shown(main, SinglePlayerFragment.class).getView().findViewById(card));
        return shown(main, SinglePlayerGameFragment.class).getView();
    }

    /**
     * Runs every task already due on the main looper without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves Robolectric's paused clock forward, running any timers and animations that fall due.
     */
    private static void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits one second first, so the tap lands after a screen's early taps are ignored.
     */
    private static void tapLater(View view) {
        waitFor(1000);
        tap(view);
    }

    private static void tap(View view) {
        // performClick returns true only when a click listener ran, so the assertion also fails a
        // tap on a view with none.
        assertTrue(view.performClick());
        idle();
    }

    /** The sum asked by trick 1's addition question on screen ("a + b = ?"). */
    private static String sum(View game) {
        // The text before the equals sign, split on spaces, gives a, +, b; the operator check
        // fails the test if the question is not an addition.
        String[] parts = text(game, R.id.tvquestion).split(" = ")[0].split(" ");
        assertEquals("+", parts[1]);
        return String.valueOf(Integer.parseInt(parts[0]) + Integer.parseInt(parts[2]));
    }

    private static void answer(View game, String value) {
        // Taps the first box whose text equals value; if no box holds it, the test fails instead
        // of skipping.
        for (int id : CHOICES) {
            if (text(game, id).equals(value)) {
                tap(game.findViewById(id));
                return;
            }
        }
        throw new AssertionError("no choice " + value);
    }

    private static void answerWrong(View game) {
        // Any box whose text differs from the sum counts as a wrong answer, and the first such box
        // is tapped.
        String right = sum(game);
        for (int id : CHOICES) {
            if (!text(game, id).equals(right)) {
                tap(game.findViewById(id));
                return;
            }
        }
        throw new AssertionError("no wrong choice for " + right);
    }

    /** Rows of game_table as "type task_type score total_question;". */
    private static String games() {
        StringBuilder rows = new StringBuilder();
        // Ordering by id lists rows in the order they were inserted.
        Cursor c = AppMathsTricks.getInstance().getDatabase().getReadableDatabase()
                .rawQuery("SELECT type, task_type, score, total_question FROM game_table ORDER BY id", null);
        while (c.moveToNext()) {
            rows.append(c.getInt(0)).append(' ').append(c.getString(1)).append(' ')
                    .append(c.getInt(2)).append(' ').append(c.getInt(3)).append(';');
        }
        c.close();
        return rows.toString();
    }

    private static void assertPie(View screen, float right, float wrong, float total) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llchart).getVisibility());
        PieChart chart = screen.findViewById(R.id.chart1);
        assertFalse(chart.isUsePercentValuesEnabled()); // total is a slice too: counts, not shares
        PieDataSet set = chart.getData().getDataSet();
        // Entries are read in the order right, wrong, total, and compared with delta 0 because
        // they are whole counts.
        assertEquals(right, set.getEntryForIndex(0).getValue(), 0);
        assertEquals(wrong, set.getEntryForIndex(1).getValue(), 0);
        assertEquals(total, set.getEntryForIndex(2).getValue(), 0);
    }
}
