/*
 * When the alarm fires, this receiver posts a notification with today's right and wrong answer
 * counts. It then asks DailyNotificationScheduler to set the next alarm, so each delivery chains
 * to the following day's. The notification text is built as small HTML strings and turned into
 * styled text through toSpanned. When the notification preference is off, the notification is
 * skipped but the next alarm is still scheduled.
 */
package com.solrario.mathtricks.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.Splash;
import com.solrario.mathtricks.utils.AppPrefs;

public class AlarmNotificationBroadcastReceiver extends BroadcastReceiver {


    /**
     * Parses the markup into styled text, so the i, b and small tags show as italics, bold and
     * reduced size in the notification.
     */
    public static Spanned toSpanned(String s) {
        return Html.fromHtml(s);
    }

    public void showScoreNotification(Context context) {

        // The preference defaults to true, so a user who never changed the setting still gets the
        // notification.
        if (!AppPrefs.getInstance().getBoolean(AppMathsTricks.getInstance().getString(R.string.prefKeyNotification), true)) {
            return;
        }
        int rightAnswers = AppMathsTricks.getInstance().getDatabase().getTodayScore();
        int totalAnswers = AppMathsTricks.getInstance().getDatabase().getTodayTotalQuestions();
        // Wrong answers are derived rather than read: with 7 right out of 10 total, this shows
        // Right Answer 7 and Wrong Answer 3.
        String line1 = String.format("<i><small><small>Right Answer: </small></small><b>%s</b> <small><small>Wrong Answer: </small></small><b>%s</b> </i>", rightAnswers, totalAnswers - rightAnswers);
        String line2 = String.format("<i><small><small>Total Questions:</small></small><b>%s</b> </i>", totalAnswers);
        // The package name is passed as the notification channel id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppMathsTricks.getInstance(), AppMathsTricks.getInstance().getPackageName());
        builder.setContentTitle(toSpanned("<i>Today Score:</i>"));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher_round));

        Intent splashIntent = new Intent(context, Splash.class);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, splashIntent, 0);

        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.drawable.ic_logo_head);

        // From Jelly Bean on, the two lines go into content text and sub text; on older versions
        // they are joined with an arrow into a single content line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setContentText(toSpanned(line1));
            builder.setSubText(toSpanned(line2));
        } else {
            line1 += " \u2192 " + line2;
            builder.setContentText(toSpanned(line1));
        }
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 1 makes each day's notification replace the previous one if that is still
        // showing.
        notificationManager.notify(1, builder.build());

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        showScoreNotification(context);
        // The alarm is one-shot, so it must be set again here or the daily notifications stop
        // after this one.
        DailyNotificationScheduler scheduler = new DailyNotificationScheduler(context, context);
        scheduler.scheduleNextAlarm();
    }
}
