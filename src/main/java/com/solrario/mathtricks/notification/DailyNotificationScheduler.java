/*
 * This class finds the next daily notification time, stores it in preferences and sets a one-shot
 * alarm that broadcasts to AlarmNotificationBroadcastReceiver. Both receivers create a scheduler
 * and call scheduleNextAlarm. That method reads the stored time, moves it past now and passes it
 * to setAlarm. Because the stored value only ever moves forward in whole days, the time of day
 * stays fixed across reschedules.
 */
package com.solrario.mathtricks.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.utils.AppPrefs;

import java.util.Calendar;

public class DailyNotificationScheduler {
    Context context;
    Context appContext;

    public DailyNotificationScheduler(Context appContext, Context context) {
        this.context = context;
        this.appContext = appContext;
    }


    public void scheduleNextAlarm() {
        // A value of -1 is the default and means that no time has been stored yet.
        long time = AppPrefs.getInstance().getValue(AppMathsTricks.getInstance().getString(R.string.prefDayNotification), -1);
        Calendar now = Calendar.getInstance();
        Calendar nextAlarm = (Calendar) now.clone();
        // Without a stored time, the first alarm is set for 18:00 tomorrow
        if (time == -1) {
            nextAlarm.add(Calendar.DATE, 1);
            nextAlarm.set(Calendar.HOUR_OF_DAY, 18);
            nextAlarm.set(Calendar.MINUTE, 0);
            nextAlarm.set(Calendar.SECOND, 0);
            nextAlarm.set(Calendar.MILLISECOND, 0);
            AppPrefs.getInstance().put(AppMathsTricks.getInstance().getString(R.string.prefDayNotification), nextAlarm.getTimeInMillis());
        } else {
            nextAlarm.setTimeInMillis(time);
        }


        // A stored time already past is moved forward a day at a time until it lies ahead, so
        // after several missed days the alarm still fires once, at the next 18:00.
        while (nextAlarm.compareTo(now) <= 0) {
            // Each step writes the time back, so the stored value stays current. For example, at
            // 20:00 with 18:00 three days ago stored, the loop runs four times and ends at 18:00
            // tomorrow.
            nextAlarm.add(Calendar.DATE, 1);
            AppPrefs.getInstance().put(AppMathsTricks.getInstance().getString(R.string.prefDayNotification), nextAlarm.getTimeInMillis());
        }

        Intent intent = new Intent(AppMathsTricks.getInstance(), AlarmNotificationBroadcastReceiver.class);
        setAlarm(intent, nextAlarm);
    }

    /**
     * The Intent and request code are the same on every call, so the PendingIntent matches the
     * earlier one and set replaces any pending alarm instead of adding another. RTC fires by
     * wall-clock time without waking the device.
     */
    public void setAlarm(Intent intent, Calendar date) {
        AlarmManager alarmMgr = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

        PendingIntent alarmIntent = PendingIntent.getBroadcast(AppMathsTricks.getInstance(), 0, intent, 0);

        alarmMgr.set(AlarmManager.RTC, date.getTimeInMillis(), alarmIntent);
    }
}
