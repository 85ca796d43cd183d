package com.solrario.mathtricks;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric, the host here: launches the launcher activity Splash, follows
 * its intent to MainActivity and prints what the home screen shows. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * The host's part that a device does itself: Robolectric's MediaPlayer plays only sources it has
     * media info for, so every R.raw sound gets some; and the store answers the billing bind, here
     * with the unpaid stand-in.
     */
    public static void prepareHost() {
        // The lambda ignores its source, so every data source gets the same info: 200 ms long and
        // prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        bindBilling(new IInAppBillingService.StandIn());
    }

    /** Makes the store's billing bind (the intent DonateFragment binds with) hand out that service. */
    public static void bindBilling(IInAppBillingService.StandIn store) {
        // Must equal the bind intent DonateFragment builds, action and package both; any other
        // intent finds no service here.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // Registered on the application object. A later call with another StandIn makes that one
        // answer, which the restore test relies on.
        shadowOf(AppMathsTricks.getInstance()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
    }

    /** Launches Splash and returns the MainActivity it opens, with its first screen shown. */
    public static MainActivity launch() {
        // Runs before Splash is built, so sounds and the billing bind are answered from the first
        // activity on.
        prepareHost();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Robolectric only records the activity Splash starts, so MainActivity is built by hand
        // from that recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs what the activities posted to the main looper, so the returned screen has settled.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void start() {
        MainActivity main = launch();
        System.out.println("Title: " + main.getTitle());
        printCards(main.findViewById(R.id.container));
        View chartContainer = main.findViewById(R.id.llchart);
        PieChart chart = main.findViewById(R.id.chart1);
        // Only a visible chart is read: StartTest shows it GONE until a game row exists for today.
        if (chartContainer.getVisibility() != View.VISIBLE) {
            System.out.println("Chart: hidden (nothing answered today)");
        } else {
            PieDataSet set = chart.getData().getDataSet();
            System.out.print("Chart \"" + chart.getCenterText() + "\":");
            for (int i = 0; i < set.getEntryCount(); i++) {
                System.out.print(" " + set.getEntryForIndex(i).getLabel() + " " + set.getEntryForIndex(i).getValue() + ";");
            }
            System.out.println();
        }
    }

    /**
     * Prints the first child of every CardView, which must be a TextView or the cast fails. It
     * does not descend into cards.
     */
    private static void printCards(View view) {
        if (view instanceof CardView) {
            System.out.println("Card: " + ((TextView) ((CardView) view).getChildAt(0)).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printCards(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
