/*
 * Plays the two-player vs job from app start to a won game, then Retry, then back to the pie
 * chart. It also keeps the static helpers that TwoPlayerVsRulesTest imports. start builds
 * MainActivity, and openGame taps the vs card and then a type row. answer taps a choice by
 * checking it against the player's private TrickDetails problem, and bar reads the shared progress
 * bar. After each tap, answer runs the main looper's pending tasks, so callers see the updated
 * bar, scores and dialog.
 */
package com.solrario.mathtricks.twoplayer2;

import static com.solrario.mathtricks.Screens.assertReleased;
import static com.solrario.mathtricks.Screens.tap;
import static com.solrario.mathtricks.Screens.shown;
import static com.solrario.mathtricks.Screens.row;
import static com.solrario.mathtricks.Screens.text;
import static com.solrario.mathtricks.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.model.Trick;
import com.solrario.mathtricks.model.TrickDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** Two-player "vs" job from the app's start: Home's vs card, a type, a won game, Retry, back to the pie. */
@RunWith(RobolectricTestRunner.class)
public class TwoPlayerVsJobTest {

    /**
     * Each player's four choice views; answer scans them in this order.
     */
    static final int[] ONE = {R.id.tv_player_one_key2_answer1, R.id.tv_player_one_key2_answer2,
            R.id.tv_player_one_key2_answer3, R.id.tv_player_one_key2_answer4};
    static final int[] TWO = {R.id.tv_player_two_key2_answer1, R.id.tv_player_two_key2_answer2,
            R.id.tv_player_two_key2_answer3, R.id.tv_player_two_key2_answer4};

    /** Builds MainActivity on the host as the app starts it. */
    static MainActivity start() {
        StartApp.prepareHost();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Home's vs card, then the type at this grid position; returns the game shown. */
    static TwoPlayerGameFragment openGame(MainActivity main, int position) {
        tap(main.findViewById(R.id.activity_card_two_player_vs));
        RecyclerView types = shown(main, TwoPlayerFragment.class).getView().findViewById(R.id.recyclerView);
        tap(row(types, position));
        return shown(main, TwoPlayerGameFragment.class);
    }

    /** Taps one of the player's four choices: one equal to the problem's answer (right) or one not. */
    static void answer(TwoPlayerGameFragment game, boolean playerOne, boolean right) {
        // The problem's image name holds the expected answer text; choices are compared to it
        // ignoring case.
        TrickDetails problem = ReflectionHelpers.getField(game, playerOne ? "playerOneProblem" : "playerTwoProblem");
        for (int id : playerOne ? ONE : TWO) {
            TextView choice = game.getView().findViewById(id);
            // Taps the first choice whose match with the answer equals right, then idles so the
            // tap's effects are applied.
            if (choice.getText().toString().equalsIgnoreCase(problem.getImageName()) == right) {
                choice.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails when no choice fits, naming the problem and its answer.
        fail("no " + (right ? "right" : "wrong") + " choice for " + problem.getTitle() + " = " + problem.getImageName());
    }

    /**
     * The progress bar is shared by both players; each game starts it at 25.
     */
    static int bar(TwoPlayerGameFragment game) {
        return ((ProgressBar) game.getView().findViewById(R.id.pbtimer)).getProgress();
    }

    @Test
    public void homeCardToWonGameRetryAndPie() {
        MainActivity main = start();
        tap(main.findViewById(R.id.activity_card_two_player_vs));
        assertEquals("Two Player: vs", main.getTitle().toString());
        View screen = shown(main, TwoPlayerFragment.class).getView();
        RecyclerView types = screen.findViewById(R.id.recyclerView);
        // Counts adapter items rather than child views, so all nine types are checked without a
        // layout pass.
        assertEquals(9, types.getAdapter().getItemCount());
        assertEquals("Addition", text(row(types, 0), R.id.tvtitle));
        assertEquals("Roots", text(row(types, 7), R.id.tvtitle));
        View mix = row(types, 8);
        assertEquals("Mix", text(mix, R.id.tvtitle));
        assertTrue(shows((ImageView) mix.findViewById(R.id.ivicon), R.drawable.ic_mix));
        assertEquals(View.GONE, screen.findViewById(R.id.chart_card).getVisibility());
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        tap(row(types, 0));

        TwoPlayerGameFragment game = shown(main, TwoPlayerGameFragment.class);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        View board = game.getView();
        assertEquals("Addition", main.getTitle().toString());
        Set<String> labels = new HashSet<>();
        // Trick labels are stored as HTML; Html.fromHtml turns them into the plain text the trick
        // views show, so the two can be compared.
        for (Trick trick : AppMathsTricks.getInstance().getDatabase().getTricksByType(1)) {
            labels.add(Html.fromHtml(trick.getLabel()).toString());
        }
        assertTrue(labels.contains(text(board, R.id.tv_player_one_trick)));
        assertTrue(labels.contains(text(board, R.id.tv_player_two_trick)));
        assertEquals(25, bar(game));

        for (int i = 1; i <= 5; i++) {
            answer(game, true, true);
            // Each right answer from player one adds 5: 30, 35, 40, 45 and then 50, and reaching
            // 50 ends the game.
            assertEquals(25 + 5 * i, bar(game));
        }
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over.isShowing());
        View sheet = over.getWindow().getDecorView();
        assertEquals("You Win!", text(sheet, R.id.tv_player_one_message));
        assertEquals("You Lose", text(sheet, R.id.tv_player_two_message));
        assertTrue(shows((ImageView) sheet.findViewById(R.id.iv_player_one_status), R.drawable.ic_win));
        assertTrue(shows((ImageView) sheet.findViewById(R.id.iv_player_two_status), R.drawable.ic_lost));
        // The win is recorded under player 1, and the score row for type 1 holds player one's 5
        // points.
        assertEquals(1, AppMathsTricks.getInstance().getDatabase().getTodayWinGames(1));
        assertEquals(5, AppMathsTricks.getInstance().getDatabase().getTodayScoreByType(1));

        // Retry from either side dismisses the dialog and restarts the game: the bar goes back to
        // 25, the score to 0 and the question to Q.1.
        tap(sheet.findViewById(R.id.tv_player_two_Retry));
        assertFalse(over.isShowing());
        assertEquals(25, bar(game));
        assertEquals("Score:0", text(board, R.id.tv_player_one_score));
        assertEquals("Q.1", text(board, R.id.tv_player_one_questionnumber));

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, players.size()); // leaving the game releases its sounds and speech
        assertReleased(tts, players.get(0), players.get(1));
        assertEquals("Two Player: vs", main.getTitle().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chart_card).getVisibility());
        PieChart chart = screen.findViewById(R.id.chart1);
        assertFalse(chart.isUsePercentValuesEnabled()); // total is a slice too: counts, not shares
        PieDataSet wins = chart.getData().getDataSet();
        // Slices in order: player one's 1 win, player two's 0, then the total of 1 game.
        assertEquals("Player 1", wins.getEntryForIndex(0).getLabel());
        assertEquals(1f, wins.getEntryForIndex(0).getValue(), 0f);
        assertEquals(0f, wins.getEntryForIndex(1).getValue(), 0f);
        assertEquals(1f, wins.getEntryForIndex(2).getValue(), 0f);
    }
}
