/*
 * Sets the daily notification alarm again from the stored time each time a broadcast arrives,
 * using the alarm receiver's scheduling path.
 */
package com.solrario.mathtricks.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnReStartBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DailyNotificationScheduler scheduler = new DailyNotificationScheduler(context, context);
        scheduler.scheduleNextAlarm();
    }
}
