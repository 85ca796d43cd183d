/*
 * Tests the daily score notification. Starting the app arms one alarm for 18:00 the next day and
 * stores that time under prefDayNotification. Firing the alarm posts a score summary on a channel
 * named after the package and arms the next alarm. A boot broadcast arms it again after the alarm
 * has been cancelled. schedulingRules calls DailyNotificationScheduler directly with a stored time
 * that is unset, ahead or past. Expected times are worked out with Calendar in the default time
 * zone.
 */
package com.solrario.mathtricks.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.utils.AppPrefs;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Daily score notification: armed at start, posted by the alarm, re-armed after it and on boot. */
@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {

    private final AppMathsTricks app = AppMathsTricks.getInstance();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final String key = app.getString(R.string.prefDayNotification);

    /**
     * The next calendar day at exactly 18:00:00.000; a run at 09:30 on any day expects 18:00 on
     * the following day.
     */
    private static long tomorrowAtSix() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 18);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The alarm time stored and the one set are both the expected time. */
    private void assertArmedFor(long expected) {
        // The stored time, read with -1 as the default, must match the only scheduled alarm. That
        // alarm's intent must target AlarmNotificationBroadcastReceiver.
        assertEquals(expected, AppPrefs.getInstance().getValue(key, -1));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(expected, alarm.getTriggerAtMs());
        assertEquals(AlarmNotificationBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void startArmsTheAlarmThatPostsTodaysScoreAndArmsAgain() {
        StartApp.launch();
        assertArmedFor(tomorrowAtSix());
        // A game with 7 right out of 10, which the notification reports as 7 right and 10 - 7 = 3
        // wrong.
        app.getDatabase().insertGame(0, "task", 7, 10, 0);

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling lets the receiver run and post notification id 1.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals("Today Score:", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Right Answer: 7 Wrong Answer: 3 ", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Total Questions:10 ", posted.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(app.getPackageName(), posted.getChannelId());
        assertNotNull(manager.getNotificationChannel(app.getPackageName()));
        // After firing, exactly one alarm is scheduled again, for the next day at 18:00.
        assertArmedFor(tomorrowAtSix());

        // a reboot drops alarms
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarms.peekNextScheduledAlarm().operation);
        assertEquals(0, alarms.getScheduledAlarms().size());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertArmedFor(tomorrowAtSix());
    }

    @Test
    public void schedulingRules() {
        DailyNotificationScheduler scheduler = new DailyNotificationScheduler(app, app);
        long now = System.currentTimeMillis();

        // first time (nothing stored): 18:00 the next day
        AppPrefs.getInstance().put(key, -1L);
        scheduler.scheduleNextAlarm();
        assertArmedFor(tomorrowAtSix());

        // stored time ahead: kept
        long ahead = now + 3 * 3600_000L;
        AppPrefs.getInstance().put(key, ahead);
        scheduler.scheduleNextAlarm();
        assertArmedFor(ahead);

        // stored time past: moved one day forward
        long past = now - 3 * 3600_000L;
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(past);
        next.add(Calendar.DATE, 1);
        AppPrefs.getInstance().put(key, past);
        scheduler.scheduleNextAlarm();
        assertArmedFor(next.getTimeInMillis());
    }
}
