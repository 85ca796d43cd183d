package com.solrario.mathtricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.tables.SinglePlayerFragment;
import com.solrario.mathtricks.tables.TableDialogFragment;
import com.solrario.mathtricks.tables.TablesFragment;
import com.solrario.mathtricks.tables.TablesListFragment;

import java.time.Duration;

import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test steps shared by the job tests. */
public final class Screens {

    private Screens() {
    }

    /** Screens ignore taps within 500 ms of the previous one, so time passes before each tap. */
    public static void tap(View view) {
        // One second clears the 500 ms guard with margin. performClick returns false when no
        // listener is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        // Runs what the click posted, such as fragment transactions, before the next step looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of that type now visible in MainActivity. */
    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Visibility is checked so that a hidden fragment of the same type is not picked.
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The row at that position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A layout pass must run before a holder exists at that position. Without it the lookup
        // returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether the image view shows that drawable. */
    public static boolean shows(ImageView view, int drawable) {
        // Each load creates a new Drawable, so two loads of the same resource are compared by
        // their shared constant state.
        return view.getDrawable().getConstantState()
                == view.getContext().getResources().getDrawable(drawable, null).getConstantState();
    }

    /** Picks an entry of MainActivity's options menu, checking its label. */
    public static void pickMenu(MainActivity main, int itemId, int labelId) {
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        MenuItem item = menu.findItem(itemId);
        assertEquals(main.getString(labelId), item.getTitle().toString());
        // The same 500 ms guard as in tap() applies to menu picks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.onOptionsItemSelected(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home → tables card → number 2 → first range → play: the quiz screen. */
    public static View tablesGame(MainActivity main) {
        tap(main.findViewById(R.id.activity_card_tables));
        tap(firstRow(shown(main, TablesFragment.class)));
        tap(firstRow(shown(main, TablesListFragment.class)));
        // Found by the tag it is shown under. A different tag makes this null.
        TableDialogFragment tutorial = (TableDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("Table Dialog");
        tap(tutorial.getView().findViewById(R.id.btnplay));
        return shown(main, SinglePlayerFragment.class).getView();
    }

    private static View firstRow(Fragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the list out
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * With all but the last question of a round answered, time runs out on the last: the result
     * dialog stays and its sound plays once, with no timer behind it; Retry runs a fresh timer.
     */
    public static void lastQuestionTimesOutOnce(View game, MediaPlayer completeSound) {
        // This is an array so the lambda can count, because locals it captures must be effectively
        // final.
        int[] plays = {0};
        completeSound.setOnCompletionListener(player -> plays[0]++);
        // Just over 15 s, so the timer on the last question has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15100));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // A leftover timer would play the sound again in these 30 s, so a single play means none
        // remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, plays[0]);
        tap(done.findViewById(R.id.dialog_tvRetry));
        // After Retry, another 15.1 s times out the first question, which moves the game to Q.2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15100));
        assertEquals("Q.2", text(game, R.id.tvquestionnumber));
    }

    /** Leaving a game released each of its sounds and shut its speech engine down. */
    public static void assertReleased(TextToSpeech speech, MediaPlayer... sounds) {
        for (MediaPlayer sound : sounds) {
            // END is the state a MediaPlayer reaches after release().
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
        assertTrue(shadowOf(speech).isShutdown());
    }

    /** Taps a choice that is not the product of the question "a × b = ?" on screen. */
    public static void answerWrong(View game) {
        String[] parts = ((TextView) game.findViewById(R.id.tvquestion)).getText().toString()
                .split(" = ")[0].split(" ");
        // For "3 × 4 = ?", parts is ["3", "×", "4"], so the factors are at 0 and 2 and the product
        // is "12".
        String product = String.valueOf(Integer.parseInt(parts[0]) * Integer.parseInt(parts[2]));
        for (int id : new int[]{R.id.tv_key2_answer1, R.id.tv_key2_answer2, R.id.tv_key2_answer3, R.id.tv_key2_answer4}) {
            if (!((TextView) game.findViewById(id)).getText().toString().equals(product)) {
                game.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when all four choices show the product.
        throw new AssertionError("no wrong choice for " + product);
    }
}
