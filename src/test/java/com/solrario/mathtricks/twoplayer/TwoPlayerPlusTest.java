/*
 * Drives the two-player plus screen under Robolectric. Each test starts MainActivity, waits out
 * the card tap guard and opens the plus card. It then shows TwoPlayerGameFragment either by
 * tapping a trick-type row or by calling onLevelSelected. The helpers work out the sum from the
 * visible question and tap a matching or non-matching choice, type digits on player one's keypad,
 * or read private Level fields by reflection. The fields main, plus and game are shared between
 * steps; game is set only once a game opens, so answer, choose and type must come after play or
 * the list tap.
 */
package com.solrario.mathtricks.twoplayer;

import static com.solrario.mathtricks.Screens.assertReleased;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.database.DatabaseHelper;
import com.solrario.mathtricks.model.Level;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The two-player "plus" job: Home's plus card, the trick-type list, the shared-timer game. */
@RunWith(RobolectricTestRunner.class)
public class TwoPlayerPlusTest {

    /**
     * Indexed by digit: KEYS[d] is player one's keypad key for d, which lets type turn a character
     * c into KEYS[c - '0'].
     */
    private static final int[] KEYS = {R.id.tv_player_one_key1_0, R.id.tv_player_one_key1_1,
            R.id.tv_player_one_key1_2, R.id.tv_player_one_key1_3, R.id.tv_player_one_key1_4,
            R.id.tv_player_one_key1_5, R.id.tv_player_one_key1_6, R.id.tv_player_one_key1_7,
            R.id.tv_player_one_key1_8, R.id.tv_player_one_key1_9};

    private MainActivity main;
    private TwoVsPlayerFragment plus;
    private View game;

    @Before
    public void openPlusScreen() {
        StartApp.prepareHost();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000); // the cards ignore taps within 500 ms of the clock's start
        main.findViewById(R.id.activity_card_two_player_plus).performClick();
        // Runs the tasks already due on the paused main looper, so the fragment transaction from
        // the tap is committed before find looks for it.
        idle(0);
        plus = find(TwoVsPlayerFragment.class);
    }

    @Test
    public void plusGameFromHome() {
        RecyclerView list = plus.getView().findViewById(R.id.recyclerView);
        // The RecyclerView creates row views only once it has been measured and laid out; a fixed
        // 1000 by 5000 box gives it room for the nine rows the assertion expects among its
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            types.add(text(list.getChildAt(i), R.id.tvtitle));
        }
        assertEquals(Arrays.asList("Addition", "Subtraction", "Multiplication", "Division", "Percentages",
                "Squares", "Cubes and powers", "Roots", "Mix"), types);
        // Before any game has been played on this screen, the chart card is expected to be hidden;
        // after returning from a game it must be visible.
        assertEquals(View.GONE, plus.getView().findViewById(R.id.chart_card).getVisibility());

        List<MediaPlayer> players = new ArrayList<>();
        // The listener is installed before the tap so every MediaPlayer the game creates is
        // collected, and the release check later covers exactly those players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        list.getChildAt(0).performClick();
        idle(0);
        game = find(TwoPlayerGameFragment.class).getView();
        // Read straight after the game opens, so the last TextToSpeech instance is the one the
        // game made.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Addition", main.getTitle().toString());
        for (int trick : new int[]{R.id.tv_player_one_trick, R.id.tv_player_two_trick}) {
            // Either side may draw either addition trick; the failure message shows the label
            // actually found.
            assertTrue(text(game, trick), Arrays.asList("Addition", "Carry addition").contains(text(game, trick)));
        }
        // In multiple-choice mode the question reads like "12 + 34 = ?", which is the form the
        // answer helper splits.
        assertTrue(text(game, R.id.tv_player_two_question).matches("\\d+ \\+ \\d+ = \\?"));

        chooseRight("one");
        chooseRight("two");
        assertEquals("Score:1", text(game, R.id.tv_player_one_score));
        assertEquals("Score:1", text(game, R.id.tv_player_two_score));
        chooseWrong("one");
        // Every answer, right or wrong, moves that player on by one: player one went from Q.1 to
        // Q.2 on the right answer and to Q.3 on the miss.
        assertEquals("Q.3", text(game, R.id.tv_player_one_questionnumber));
        idle(15500); // the shared timer runs out: both players move on
        assertEquals("Q.4", text(game, R.id.tv_player_one_questionnumber));
        // Player two answered only once, so the timeout moves it from Q.2 to Q.3 while player one
        // goes from Q.3 to Q.4.
        assertEquals("Q.3", text(game, R.id.tv_player_two_questionnumber));

        main.onBackPressed();
        idle(0);
        assertEquals(2, players.size()); // leaving the game releases its sounds and speech
        assertReleased(tts, players.get(0), players.get(1));
        assertEquals(View.VISIBLE, plus.getView().findViewById(R.id.chart_card).getVisibility());
        PieChart chart = plus.getView().findViewById(R.id.chart1);
        assertFalse(chart.isUsePercentValuesEnabled()); // total is a slice too: counts, not shares
        PieDataSet pie = chart.getData().getDataSet();
        // the row was last written at player two's right answer: 2 points over 2 + 1 questions
        float[] expected = {2, 1, 3};
        // Compared in slice order with zero tolerance: first the score 2, then 1 (which is 3 minus
        // 2), then the total of 3.
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], pie.getEntryForIndex(i).getValue(), 0f);
        }
    }

    @Test
    public void bothPlayersShareOneScoreRow() {
        // play skips the list and opens Addition straight away; both players' answers are then
        // read back from the row kept under id 2.
        play(1);
        DatabaseHelper db = AppMathsTricks.getInstance().getDatabase();
        chooseRight("one"); // inserts the row: 1 point over 1 + 1 questions
        assertEquals(1, db.getTodayScoreByType(2));
        assertEquals(2, db.getTodayTotalQuestionsByType(2));
        chooseWrong("two"); // a miss leaves the row alone
        assertEquals(2, db.getTodayTotalQuestionsByType(2));
        chooseRight("two"); // updates the same row: 2 points over 2 + 2 questions
        assertEquals(2, db.getTodayScoreByType(2));
        assertEquals(4, db.getTodayTotalQuestionsByType(2));
    }

    @Test
    public void levelRisesPastTenPointsPerPlayer() throws Exception {
        play(1);
        // Ten right answers give a score of 10, which is not yet above ten times level 1, so the
        // level stays at 1.
        for (int i = 0; i < 10; i++) {
            chooseRight("one");
        }
        assertEquals(1, level("playerOneLevelTrick"));
        // The eleventh point makes the score 11, above 10, and only player one's level rises;
        // player two's own level stays at 1.
        chooseRight("one");
        assertEquals(2, level("playerOneLevelTrick"));
        assertEquals(1, level("playerTwoLevelTrick"));
    }

    @Test
    public void playerTwoQuestionsFollowPlayerTwosOwnLevel() throws Exception {
        play(1);
        // Sets player one's private int level to 10; the next answer reloads player one's Level
        // object at that number, while player two keeps level 1.
        Field playerOneLevel = TwoPlayerGameFragment.class.getDeclaredField("playerOneLevel");
        playerOneLevel.setAccessible(true);
        playerOneLevel.set(find(TwoPlayerGameFragment.class), 10);
        chooseWrong("one");
        assertEquals(10, level("playerOneLevelTrick"));
        chooseWrong("two");
        assertEquals(1, level("playerTwoLevelTrick"));
        // at level 1 both additions stay under 200; at level 10 they start above 500
        assertTrue(answer("two"), Integer.parseInt(answer("two")) < 200);
    }

    @Test
    public void answerCheckInEachInputMode() {
        play(1);
        // multiple choice (the first mode): a wrong choice moves on without a point
        chooseWrong("one");
        // A miss in multiple-choice mode still advances the question but adds nothing to the
        // score.
        assertEquals("Q.2", text(game, R.id.tv_player_one_questionnumber));
        assertEquals("Score:0", text(game, R.id.tv_player_one_score));

        // right/wrong cards: a shown option is judged against the answer
        game.findViewById(R.id.img_player_one_keyboard).performClick();
        // The first tap on the keyboard toggle switches to the right/wrong cards panel, keyboard3.
        assertEquals(View.VISIBLE, game.findViewById(R.id.player_one_keyboard3).getVisibility());
        String[] parts = text(game, R.id.tv_player_one_question).split(" = ");
        // In this mode the question ends with a proposed result such as "12 + 34 = 46"; it is
        // right only if parts[1] equals the computed sum.
        boolean shownIsRight = parts[1].equals(answer("one"));
        // Judging the shown result correctly earns a point and moves on to the next question.
        game.findViewById(shownIsRight ? R.id.player_one_right_card : R.id.player_one_wrong_card).performClick();
        assertEquals("Score:1", text(game, R.id.tv_player_one_score));
        parts = text(game, R.id.tv_player_one_question).split(" = ");
        shownIsRight = parts[1].equals(answer("one"));
        // Picking the wrong judgement moves on to Q.4 without a point, so the score stays at 1.
        game.findViewById(shownIsRight ? R.id.player_one_wrong_card : R.id.player_one_right_card).performClick();
        assertEquals("Score:1", text(game, R.id.tv_player_one_score));
        assertEquals("Q.4", text(game, R.id.tv_player_one_questionnumber));

        // keypad: a typed number is checked on every key, a mismatch costs nothing
        game.findViewById(R.id.img_player_one_keyboard).performClick();
        // The second tap on the toggle switches to the digit keypad, keyboard1.
        assertEquals(View.VISIBLE, game.findViewById(R.id.player_one_keyboard1).getVisibility());
        String answer = answer("one");
        String head = answer.substring(0, answer.length() - 1);
        char last = answer.charAt(answer.length() - 1);
        // Replaces the last digit d with (d + 1) mod 10, for example 47 becomes 48 and 59 becomes
        // 50, giving a same-length number that never equals the sum.
        type(head + (char) ('0' + (last - '0' + 1) % 10));
        assertEquals("Q.4", text(game, R.id.tv_player_one_questionnumber));
        // Clear removes only the last typed digit: "48" goes back to "4", and the question then
        // ends with " = 4".
        game.findViewById(R.id.tv_player_one_key1_clear).performClick();
        assertTrue(text(game, R.id.tv_player_one_question).endsWith(" = " + head));
        // Typing the true last digit completes "47"; the match scores at once and resets the
        // question to " = ?".
        type(String.valueOf(last));
        assertEquals("Score:2", text(game, R.id.tv_player_one_score));
        assertEquals("Q.5", text(game, R.id.tv_player_one_questionnumber));
        assertTrue(text(game, R.id.tv_player_one_question).endsWith(" = ?"));
    }

    /** Opens the game for a trick type id (1 = Addition) as the list's tap does. */
    private void play(int typeId) {
        plus.onLevelSelected(typeId);
        idle(0);
        // Each game opening builds a new fragment, so game is looked up again.
        game = find(TwoPlayerGameFragment.class).getView();
    }

    /** The sum the addition question on that player's side asks for. */
    private String answer(String player) {
        // Takes the part before " = ", splits it on "+" and trims each term; this only works for
        // addition questions, for example "12 + 34" gives "46".
        String question = text(game, id("tv_player_" + player + "_question")).split(" = ")[0];
        int sum = 0;
        for (String term : question.split("\\+")) {
            sum += Integer.parseInt(term.trim());
        }
        return String.valueOf(sum);
    }

    private void chooseRight(String player) {
        choose(player, true);
    }

    private void chooseWrong(String player) {
        choose(player, false);
    }

    private void choose(String player, boolean right) {
        String answer = answer(player);
        // Scans the four choices in order and taps the first one whose match with the sum equals
        // right; for a wrong pick this is the first non-matching choice.
        for (int i = 1; i <= 4; i++) {
            // Looks up the view ids by resource name so the same code serves both players.
            View option = game.findViewById(id("tv_player_" + player + "_key2_answer" + i));
            if (((TextView) option).getText().toString().equals(answer) == right) {
                option.performClick();
                return;
            }
        }
        // Reached when no choice fits, for example when none of the four shows the sum.
        throw new AssertionError("no " + (right ? "right" : "wrong") + " option for " + answer);
    }

    private void type(String digits) {
        for (char c : digits.toCharArray()) {
            // Every character must be a digit from 0 to 9, since it is used as an index into KEYS.
            game.findViewById(KEYS[c - '0']).performClick();
        }
    }

    private int level(String field) throws Exception {
        Field f = TwoPlayerGameFragment.class.getDeclaredField(field);
        f.setAccessible(true);
        // Reads a private Level field by name and returns its level number; getDeclaredField
        // throws if the field is renamed.
        return ((Level) f.get(find(TwoPlayerGameFragment.class))).getLevelNumber();
    }

    private int id(String name) {
        // Resolves an id from its name at run time; this is how the helpers build player-specific
        // view names.
        return main.getResources().getIdentifier(name, "id", main.getPackageName());
    }

    private <T extends Fragment> T find(Class<T> type) {
        // Returns the first fragment of the given class that the activity's manager currently
        // holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // The main looper stays paused between steps, so time and delayed tasks advance only when
        // this moves its clock forward; with 0 it runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
