/*
 * Follows coins from launch through the coins screen to a hint in the tables quiz. setUp records
 * every MediaPlayer as it is created, so the test can pick out the coin sound and later check that
 * a screen's player was released. The 20 coins earned from the reward card are checked on screen
 * and in the database. They must survive a new launch, and a hint must then leave 10.
 */
package com.solrario.mathtricks.coins;

import static com.solrario.mathtricks.Screens.shown;
import static com.solrario.mathtricks.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.Screens;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Coins job from the app's start: the reward ad earns 20 coins that last and pay for a hint. */
@RunWith(RobolectricTestRunner.class)
public class CoinsJobTest {

    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        StartApp.prepareHost();
        // Players are recorded in creation order, so the last one in the list belongs to the
        // screen opened most recently.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private View openCoins(MainActivity main) {
        tap(main.findViewById(R.id.activity_card_coin));
        return shown(main, CoinsFragment.class).getView();
    }

    @Test
    public void rewardAdEarnsTwentyCoinsThatLastAndPayForAHint() {
        MainActivity main = StartApp.launch();
        View coins = openCoins(main);
        // Taken right after the coins screen opens, so the last player created is that screen's
        // sound.
        MediaPlayer coinSound = players.get(players.size() - 1);
        TextView balance = coins.findViewById(R.id.tvtotalcoins);
        View reward = coins.findViewById(R.id.activity_card_rewarded);
        assertEquals("0", balance.getText().toString());
        assertEquals(main.getString(R.string.coins), main.getTitle().toString());
        assertEquals(View.VISIBLE, reward.getVisibility()); // the ad has loaded by now

        reward.performClick(); // shown; closing it rewards
        assertEquals("20", balance.getText().toString());
        assertEquals(20, AppMathsTricks.getInstance().getDatabase().getCoins());
        assertTrue(coinSound.isPlaying());
        assertEquals(View.GONE, reward.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, reward.getVisibility()); // the next ad has loaded

        // A second launch must read the balance back from the database rather than from the first
        // screen's views.
        main = StartApp.launch();
        assertEquals("20", ((TextView) openCoins(main).findViewById(R.id.tvtotalcoins)).getText().toString());

        // Back pops the coins screen, and its player is then expected in the END state, that is,
        // released.
        main.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
        View game = Screens.tablesGame(main);
        // The hint costs 10 coins: 20 − 10 = 10, both in the database and in the quiz's coin
        // counter.
        tap(game.findViewById(R.id.imghint));
        assertEquals(10, AppMathsTricks.getInstance().getDatabase().getCoins());
        assertEquals("10", ((TextView) game.findViewById(R.id.tvcoins)).getText().toString());
    }
}
