/*
 * Checks the rules of the vs game using the helpers from TwoPlayerVsJobTest, reading and setting
 * private fields with ReflectionHelpers. Player one's right answers and player two's wrong ones
 * push the shared bar up by 5. Player two's right answers and player one's wrong ones pull it down
 * by 5. The game ends at 0 with player two winning, or at 50 with player one winning. Other tests
 * check that levels rise per player and that a single type draws only its own tricks while Mix
 * draws from several.
 */
package com.solrario.mathtricks.twoplayer2;

import static com.solrario.mathtricks.twoplayer2.TwoPlayerVsJobTest.answer;
import static com.solrario.mathtricks.twoplayer2.TwoPlayerVsJobTest.bar;
import static com.solrario.mathtricks.twoplayer2.TwoPlayerVsJobTest.openGame;
import static com.solrario.mathtricks.twoplayer2.TwoPlayerVsJobTest.start;
import static com.solrario.mathtricks.Screens.tap;
import static com.solrario.mathtricks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.database.DatabaseHelper;
import com.solrario.mathtricks.model.Level;
import com.solrario.mathtricks.model.Trick;
import com.solrario.mathtricks.model.TrickDetails;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The rules the vs game rests on: the shared bar, its two ends, the level rise, Mix versus one type. */
@RunWith(RobolectricTestRunner.class)
public class TwoPlayerVsRulesTest {

    /**
     * Reads the private Level field for "One" or "Two", so callers pass the capitalised player
     * name.
     */
    static Level level(TwoPlayerGameFragment game, String player) {
        return ReflectionHelpers.getField(game, "player" + player + "Level");
    }

    @Test
    public void barMovesByFiveAndEitherEndEndsTheGameForItsPlayer() {
        MainActivity main = start();
        TwoPlayerGameFragment game = openGame(main, 0);
        DatabaseHelper db = AppMathsTricks.getInstance().getDatabase();
        // Trace from 25: player one right goes to 30, player two wrong to 35, player two right
        // back to 30, player one wrong back to 25.
        answer(game, true, true);
        assertEquals(30, bar(game));
        answer(game, false, false);
        assertEquals(35, bar(game));
        answer(game, false, true);
        assertEquals(30, bar(game));
        answer(game, true, false);
        assertEquals(25, bar(game));

        // Five right answers from player two take the bar from 25 down to 0, the end that gives
        // player two the win.
        for (int i = 0; i < 5; i++) answer(game, false, true);
        assertEquals(0, bar(game));
        Dialog over = ShadowDialog.getLatestDialog();
        View sheet = over.getWindow().getDecorView();
        assertTrue(over.isShowing());
        assertEquals("You Win!", text(sheet, R.id.tv_player_two_message));
        assertEquals("You Lose", text(sheet, R.id.tv_player_one_message));
        assertEquals(1, db.getTodayWinGames(2));
        assertEquals(0, db.getTodayWinGames(1));
        assertEquals(6, db.getTodayScoreByType(1)); // the winner's row: player two's 6 right answers
        // Another answer while the dialog shows saves no second row.
        answer(game, false, true);
        assertEquals(1, db.getTodayWinGames(2));

        // Retry from player one's side resets the bar and scores in the same way.
        tap(sheet.findViewById(R.id.tv_player_one_Retry));
        assertFalse(over.isShowing());
        assertEquals(25, bar(game));
        assertEquals("Score:0", text(game.getView(), R.id.tv_player_two_score));
        // Five wrong answers from player two take the bar from 25 up to 50, the end that gives
        // player one the win.
        for (int i = 0; i < 5; i++) answer(game, false, false);
        assertEquals(50, bar(game));
        assertEquals(1, db.getTodayWinGames(1)); // player two's wrong answers carried player one to 50
        assertEquals("You Win!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_player_one_message));
    }

    @Test
    public void levelRisesOnceScoreExceedsTenTimesIt() {
        TwoPlayerGameFragment game = openGame(start(), 0);
        for (int i = 1; i <= 11; i++) {
            assertEquals(1, level(game, "One").getLevelNumber());
            answer(game, true, true);
            // Each right and wrong pair moves the bar +5 and then -5, so it only swings between 25
            // and 30 and the game never ends while the score climbs.
            answer(game, true, false); // keeps the bar away from the ends
        }
        // After 11 points, which is above 10 times level 1, player one is at level 2 while player
        // two's level and the bar are unchanged.
        assertEquals(2, level(game, "One").getLevelNumber());
        assertEquals(1, level(game, "Two").getLevelNumber());
        assertEquals(25, bar(game));
    }

    @Test
    public void playerTwoProblemsFollowPlayerTwosOwnLevel() {
        TwoPlayerGameFragment game = openGame(start(), 0);
        // The vs game keeps player one's level in an int named playerOneLevelNumber; the next
        // problem picks up the value 10.
        ReflectionHelpers.setField(game, "playerOneLevelNumber", 10);
        answer(game, true, false);
        assertEquals(10, level(game, "One").getLevelNumber());
        answer(game, false, false);
        assertEquals(1, level(game, "Two").getLevelNumber());
        // at level 1 both additions stay under 200; at level 10 they start above 500
        String sum = ((TrickDetails) ReflectionHelpers.getField(game, "playerTwoProblem")).getImageName();
        assertTrue(sum, Integer.parseInt(sum) < 200);
    }

    @Test
    public void aTypeDrawsOnlyItsTricksAndMixDrawsFromAll() {
        DatabaseHelper db = AppMathsTricks.getInstance().getDatabase();
        Map<Integer, Integer> typeOfTrick = new HashMap<>();
        // Maps each trick id to one of types 1 to 8 so the tricks drawn can be traced back to
        // their type.
        for (int type = 1; type <= 8; type++) {
            for (Trick trick : db.getTricksByType(type)) typeOfTrick.put(trick.getId(), type);
        }
        MainActivity main = start();
        // Grid position 3 is Division, which is type 4 here.
        TwoPlayerGameFragment division = openGame(main, 3);
        assertEquals("Division", main.getTitle().toString());
        assertEquals(Set.of(4), typesDrawn(division, typeOfTrick));

        // Goes back to the type list in the same activity before opening Mix at position 8.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        TwoPlayerGameFragment mix = openGame(main, 8);
        assertEquals("Mix", main.getTitle().toString());
        // Over 24 draws, Mix should give tricks from more than one type.
        assertTrue(typesDrawn(mix, typeOfTrick).size() > 1);
    }

    /** Types of the tricks both players are given over 12 questions each (wrong answers, bar kept at 20..25). */
    static Set<Integer> typesDrawn(TwoPlayerGameFragment game, Map<Integer, Integer> typeOfTrick) {
        Set<Integer> types = new HashSet<>();
        // Wrong answers from both players move the bar from 25 to 20 and back to 25, and levels
        // stay at 1, so all 12 rounds draw from the same game.
        for (int i = 0; i < 12; i++) {
            types.add(typeOfTrick.get(level(game, "One").getTrickId()));
            types.add(typeOfTrick.get(level(game, "Two").getTrickId()));
            assertEquals(1, level(game, "One").getLevelNumber());
            answer(game, true, false);
            answer(game, false, false);
        }
        return types;
    }
}
