package com.solrario.mathtricks;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Typeface;
import android.os.Build;

import com.solrario.mathtricks.database.DatabaseHelper;
import com.solrario.mathtricks.notification.DailyNotificationScheduler;

/**
 * The application: one opened DatabaseHelper and the typeface the screens share.
 */
public class AppMathsTricks extends Application {

    private static AppMathsTricks instance;

    private DatabaseHelper database;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance is non-null for everything this method starts; it returns null
        // before onCreate runs.
        instance = this;
        createNotificationChannel();
        // Arms the daily score notification (18:00 the next day, or the stored time).
        new DailyNotificationScheduler(this, this).scheduleNextAlarm();
    }

    /** The channel the daily score notification is posted on, named by the package name. */
    private void createNotificationChannel() {
        // Notification channels exist only from API level O; older devices need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getPackageName(),
                    getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    public static AppMathsTricks getInstance() {
        return instance;
    }

    /**
     * Opens the database on first use; every screen shares this one helper.
     */
    public synchronized DatabaseHelper getDatabase() {
        // The method is synchronized, so two threads cannot both find null here and open two
        // helpers.
        if (database == null) {
            database = new DatabaseHelper(this);
            database.openDatabase();
        }
        return database;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
