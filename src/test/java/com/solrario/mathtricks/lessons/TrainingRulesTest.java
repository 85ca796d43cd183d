/*
 * Tests the training rules one at a time against a fresh MainActivity, reading and writing the
 * database directly. Screens are opened either by attaching a fragment with an id argument or by
 * showing the tutorial sheet for trick 1 and a chosen level; both idle the looper before returning
 * the view. The tests cover rank images from score and total, the rendered trick title, tutorial
 * examples, the limits on the question count, the half-score unlock, scoring in the three answer
 * modes and the hint's coin cost. answer, sum, idle and level come from TrainingJobTest.
 */
package com.solrario.mathtricks.lessons;

import static com.solrario.mathtricks.lessons.TrainingJobTest.answer;
import static com.solrario.mathtricks.lessons.TrainingJobTest.idle;
import static com.solrario.mathtricks.lessons.TrainingJobTest.level;
import static com.solrario.mathtricks.Screens.row;
import static com.solrario.mathtricks.Screens.shows;
import static com.solrario.mathtricks.Screens.tap;
import static com.solrario.mathtricks.lessons.TrainingJobTest.sum;
import static com.solrario.mathtricks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.database.DatabaseHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules the training job rests on: ranks, the 5..50 question count, unlocking, wrong/timeout, hints. */
@RunWith(RobolectricTestRunner.class)
public class TrainingRulesTest {

    private MainActivity main;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        StartApp.prepareHost();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = AppMathsTricks.getInstance().getDatabase();
    }

    /**
     * Stores the id under the argument name given by the key string resource. It then adds the
     * fragment over whatever is in the container, and the view exists only after idling.
     */
    private View open(Fragment fragment, int key, int id) {
        Bundle args = new Bundle();
        args.putInt(main.getString(key), id);
        fragment.setArguments(args);
        main.addFragment(fragment, main.getSupportFragmentManager().findFragmentById(R.id.container));
        idle();
        return fragment.getView();
    }

    /**
     * Shows the tutorial for trick 1 at the given level, under the same tag the flow tests use to
     * find it.
     */
    private View tutorial(int levelId) {
        TrickDialogFragment dialog = new TrickDialogFragment();
        dialog.setTrickId(1);
        dialog.setLevelId(levelId);
        dialog.show(main.getSupportFragmentManager(), "Trick Dialog");
        idle();
        return dialog.getView();
    }

    /**
     * Clicks the view the given number of times and idles once at the end, not between clicks.
     */
    private static void click(View parent, int id, int times) {
        for (int i = 0; i < times; i++) parent.findViewById(id).performClick();
        idle();
    }

    /** Rank 1 from 95 %, rank 2 from 75 %, else 3, each threshold rounded down. */
    @Test
    public void ranksFollowTheThresholds() {
        // Each row gives the total, the score and the expected rank. The thresholds round down: 95
        // % of 10 is 9.5, so 9 gives rank one, and 75 % of 10 is 7.5, so 7 still gives rank two
        // while 6 gives rank three. For 20 questions, 19 and 15 are exact thresholds.
        int[][] totalScoreRank = {{10, 9, R.drawable.rank_one}, {10, 8, R.drawable.rank_two},
                {10, 7, R.drawable.rank_two}, {10, 6, R.drawable.rank_three}, {20, 19, R.drawable.rank_one},
                {20, 18, R.drawable.rank_two}, {20, 15, R.drawable.rank_two}, {20, 14, R.drawable.rank_three}};
        for (int i = 0; i < totalScoreRank.length; i++) {
            // Levels 1 to 8 get these values, and trick 1's grid shows them as rows 0 to 7.
            db.markLevelCompleted(i + 1);
            db.updateLevelTotalQuestion(i + 1, totalScoreRank[i][0]);
            db.updateLevelScore(i + 1, totalScoreRank[i][1]);
        }
        RecyclerView grid = open(new LevelsFragment(), R.string.tid, 1).findViewById(R.id.recyclerView);
        for (int i = 0; i < totalScoreRank.length; i++) {
            View cell = row(grid, i);
            assertEquals(totalScoreRank[i][1] + "/" + totalScoreRank[i][0], text(cell, R.id.tvtitle));
            assertTrue("level " + (i + 1), shows((ImageView) cell.findViewById(R.id.ivrank), totalScoreRank[i][2]));
        }
    }

    /** Trick labels are HTML; the action bar shows them rendered. */
    @Test
    public void levelsScreenTitleRendersTheTrickLabel() {
        // The stored label holds bold tags, and the title must show only its text.
        assertEquals("Divide by <b>15</b>", db.getTrick(53).getLabel());
        open(new LevelsFragment(), R.string.tid, 53);
        assertEquals("Divide by 15", main.getTitle().toString());
    }

    /**
     * Evaluates one side of an example. It handles a plain number, a product "a × b", or a
     * percentage "a% of b" divided by 100, so "20% of 500" gives 100.
     */
    private static double value(String side) {
        String[] factors = side.split(" × |% of ");
        return factors.length == 1 ? Double.parseDouble(side)
                : Double.parseDouble(factors[0]) * Double.parseDouble(factors[1]) / (side.contains("%") ? 100 : 1);
    }

    /** Level 1's tutorial shows a true example of the kind that the trick's quiz asks; 74, opened last, titles its levels. */
    @Test
    public void tutorialExamplesAreTrueEquationsOfTheQuizKind() {
        // Trick 74 comes last, so its levels screen sets the title checked at the end.
        for (int trick : new int[]{8, 9, 10, 40, 75, 74}) {
            tap(row(open(new LevelsFragment(), R.string.tid, trick).findViewById(R.id.recyclerView), 0));
            TrickDialogFragment sheet = (TrickDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Trick Dialog");
            String[] sides = text(sheet.getView(), R.id.table_example).split(" = ");
            sheet.dismiss();
            // Every side must equal the last one within 1e-9, so a chained example is checked at
            // each step.
            for (String side : sides) assertEquals(trick + ": " + side, value(sides[sides.length - 1]), value(side), 1e-9);
            String[] factors = sides[0].split(" × |% of ");
            int a = Integer.parseInt(factors[0]), b = Integer.parseInt(factors[1]);
            // Trick 8 needs the same tens digit with units adding to 10 (23 × 27). Trick 9 needs
            // both numbers to end in 1, and trick 10 needs both in 11..19. Trick 40 needs 4 × b
            // rewritten as 2 × 2b. Otherwise the example takes a percentage of 500 for trick 74
            // and of 750 for trick 75.
            assertTrue(trick + ": " + sides[0], trick == 8 ? a / 10 == b / 10 && a % 10 + b % 10 == 10
                    : trick == 9 ? a % 10 == 1 && b % 10 == 1
                    : trick == 10 ? Math.min(a, b) >= 11 && Math.max(a, b) <= 19
                    : trick == 40 ? a == 4 && sides[1].equals("2 × " + 2 * b)
                    : a == (trick == 74 ? 500 : 750));
        }
        assertEquals("Percent 500", main.getTitle().toString());
    }

    @Test
    public void questionCountStaysWithin5To50AndCapsTheScore() {
        // Score 10 with the default 10 questions. Lowering the count to 9 must also lower the
        // stored score to 9.
        db.updateLevelScore(1, 10);
        View sheet = tutorial(1);
        click(sheet, R.id.btnsub, 1);
        assertEquals(9, level(1).getTotalQuestions());
        assertEquals(9, level(1).getCorrectAnswers());
        // Five more subtracts would reach 4, but the count stops at 5.
        click(sheet, R.id.btnsub, 5);
        assertEquals("5", text(sheet, R.id.tvquestions));
        assertEquals(5, level(1).getTotalQuestions());

        db.updateLevelTotalQuestion(2, 49);
        sheet = tutorial(2);
        // Starting from 49, two adds would reach 51, but both the shown and the stored count stop
        // at 50.
        click(sheet, R.id.btnadd, 2);
        assertEquals("50", text(sheet, R.id.tvquestions));
        assertEquals(50, level(2).getTotalQuestions());
    }

    /** The next level opens for a score of half or more, as the dialog says: 4 of 10 keeps it locked, 5 of 10 opens it. */
    @Test
    public void unlockNeedsHalf() {
        View game = open(new SinglePlayerFragment(), R.string.levelid, 1);
        // q < 4 answers the first four right and the other six wrong, which is below half.
        for (int q = 0; q < 10; q++) answer(game, q < 4);
        Dialog done = ShadowDialog.getLatestDialog();
        // Below half, the dialog adds the unlock requirement and level 2 stays at status 0.
        assertEquals("Your score is 4 out of 10. you need 50% score to unlock next round.", ((TextView) done.findViewById(R.id.dialog_tvscore)).getText().toString());
        assertEquals(0, level(2).getStatus());

        // Retry replays level 1 in the same game view.
        done.findViewById(R.id.dialog_tvRetry).performClick();
        idle();
        // Five right out of ten is exactly half, which is enough to unlock.
        for (int q = 0; q < 10; q++) answer(game, q < 5);
        assertEquals("Your score is 5 out of 10.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tvscore)).getText().toString());
        assertEquals(5, level(1).getCorrectAnswers());
        assertEquals(1, level(2).getStatus());
    }

    /** A wrong choice and a timeout move on without a point; the right/wrong cards and the keypad score. */
    @Test
    public void wrongAnswerAndTimeoutScoreNothingEveryModeScoresRight() {
        View game = open(new SinglePlayerFragment(), R.string.levelid, 1);
        answer(game, false);
        assertEquals("Q.2", text(game, R.id.tvquestionnumber));
        assertEquals("Score:0", text(game, R.id.tvscore));
        // Advancing the looper by 15100 ms lets the question run out of time, which moves on to
        // Q.3 still without a point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15100));
        assertEquals("Q.3", text(game, R.id.tvquestionnumber));
        assertEquals("Score:0", text(game, R.id.tvscore));

        // The keyboard button switches input mode: the first tap shows keyboard3, the right/wrong
        // cards, and the next shows keyboard1, the digit keypad.
        click(game, R.id.imgkeyboard, 1);
        assertEquals(View.VISIBLE, game.findViewById(R.id.keyboard3).getVisibility());
        String shown = text(game, R.id.tvquestion).split(" = ")[1];
        // The question offers a result after " = ". Tapping right_card when it equals the true
        // sum, and wrong_card otherwise, always answers correctly.
        click(game, shown.equals(sum(game)) ? R.id.right_card : R.id.wrong_card, 1);
        assertEquals("Score:1", text(game, R.id.tvscore));

        click(game, R.id.imgkeyboard, 1);
        assertEquals(View.VISIBLE, game.findViewById(R.id.keyboard1).getVisibility());
        // Types the sum digit by digit, indexing the keys by digit minus '0', so 68 taps 6 then 8.
        // No confirm key is pressed before the score is checked.
        for (char digit : sum(game).toCharArray()) {
            click(game, new int[]{R.id.tv_key1_0, R.id.tv_key1_1, R.id.tv_key1_2, R.id.tv_key1_3, R.id.tv_key1_4,
                    R.id.tv_key1_5, R.id.tv_key1_6, R.id.tv_key1_7, R.id.tv_key1_8, R.id.tv_key1_9}[digit - '0'], 1);
        }
        assertEquals("Score:2", text(game, R.id.tvscore));
        // Q.5 after four questions: a wrong answer, a timeout, the cards and the keypad.
        assertEquals("Q.5", text(game, R.id.tvquestionnumber));
        assertEquals(2, level(1).getCorrectAnswers());
    }

    @Test
    public void hintCosts10CoinsAndIsRefusedBelow() {
        // 15 coins pay for one hint at 10 each and leave 5, which is too few for a second hint.
        db.updateCoins(15);
        View game = open(new SinglePlayerFragment(), R.string.levelid, 1);
        String question = text(game, R.id.tvquestion).split(" = ")[0];
        click(game, R.id.imghint, 1);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        // The hint shows the whole equation with the answer filled in.
        assertEquals(question + " = " + sum(game), ((TextView) hint.findViewById(R.id.dialog_tvanswer)).getText().toString());
        assertEquals(5, db.getCoins());
        assertEquals("5", text(game, R.id.tvcoins));
        // The OK view sits in the dialog's own window, so it is searched from its decor view.
        click(hint.getWindow().getDecorView(), R.id.dialog_tvOk, 1);
        assertFalse(hint.isShowing());

        click(game, R.id.imghint, 1);
        // With 5 coins the hint is refused with a toast: no new dialog opens and no coins are
        // taken.
        assertEquals(main.getString(R.string.buy_coin_message), ShadowToast.getTextOfLatestToast());
        assertEquals(hint, ShadowDialog.getLatestDialog());
        assertEquals(5, db.getCoins());
    }
}
