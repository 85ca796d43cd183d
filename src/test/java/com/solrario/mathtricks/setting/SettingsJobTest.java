/*
 * Drives the settings screen from the home screen, then checks in the running app that each
 * setting switched off stops its effect. The test opens settings from the home card and clears the
 * sound, vibration and notification switches in turn. It then confirms that the coin screen's
 * sound stays silent and that a wrong answer does not vibrate until vibration is switched back on.
 * Last, it fires the scheduled alarm and checks that no notification is posted. The MediaPlayer
 * list filled in setUp is how the coin sound is reached.
 */
package com.solrario.mathtricks.setting;

import static com.solrario.mathtricks.Screens.shown;
import static com.solrario.mathtricks.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.Screens;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.coins.CoinsFragment;
import com.solrario.mathtricks.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Settings job from the app's start: the three switches, and what each turns off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /**
     * SWITCHES and KEYS run in parallel: the switch at index i writes the preference named by the
     * key at the same index.
     */
    private static final int[] SWITCHES = {R.id.setting_switch_sound, R.id.setting_switch_vibrations, R.id.setting_switch_notification};
    private static final int[] KEYS = {R.string.prefKeySound, R.string.prefKeyVibrations, R.string.prefKeyNotification};

    /**
     * The listener set in setUp appends every MediaPlayer the app creates here, in creation order.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        StartApp.prepareHost();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void switchesTurnOffCoinSoundVibrationAndTheDailyNotification() {
        MainActivity main = StartApp.launch();
        tap(main.findViewById(R.id.activity_card_settings));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(R.anim.enter_from_right, shadowOf(main).getPendingTransitionEnterAnimationResourceId());

        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, open).setup();
        for (int i = 0; i < 3; i++) {
            // Each switch starts on. After the click its preference is read with a default of
            // true, so reading false proves a false value was stored and not just left unset.
            CompoundButton button = settings.get().findViewById(SWITCHES[i]);
            assertTrue(button.isChecked());
            button.performClick();
            assertFalse(AppPrefs.getInstance().getBoolean(main.getString(KEYS[i]), true));
        }
        // Back finishes the screen. A new instance built from the same intent must show the sound
        // switch off, which it can only read from the stored preference.
        settings.get().onBackPressed();
        assertTrue(settings.get().isFinishing());
        settings = Robolectric.buildActivity(SettingActivity.class, open).setup();
        assertFalse(((CompoundButton) settings.get().findViewById(R.id.setting_switch_sound)).isChecked());

        tap(main.findViewById(R.id.activity_card_coin));
        // The coin sound is the player created most recently, when the coin screen opened.
        MediaPlayer coinSound = players.get(players.size() - 1);
        shown(main, CoinsFragment.class).getView().findViewById(R.id.activity_card_rewarded).performClick();
        // The rewarded card still credits coins, leaving a balance of 20, while the sound stays
        // silent.
        assertEquals(20, AppMathsTricks.getInstance().getDatabase().getCoins());
        assertFalse(coinSound.isPlaying());

        main.onBackPressed();
        View game = Screens.tablesGame(main);
        Screens.answerWrong(game);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(0, shadowOf(vibrator).getMilliseconds()); // never vibrated
        ((CompoundButton) settings.get().findViewById(R.id.setting_switch_vibrations)).performClick();
        // The second settings instance is still alive, so the click above turns vibration back on,
        // and this wrong answer vibrates for 500 ms.
        Screens.answerWrong(game);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // Firing the next scheduled alarm and draining the main looper runs whatever the alarm
        // triggers; with notifications off, none is posted.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
