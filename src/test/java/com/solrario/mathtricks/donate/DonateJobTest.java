/*
 * Runs the donate flow of MainActivity under Robolectric and checks that the stored purchase flag
 * decides whether Feedback builds a banner ad. The first test opens the donate screen and taps a
 * card the billing service turns down. It then hands a purchase result straight to
 * DonateFragment.onActivityResult and follows the thanks dialog to a restart. The second test
 * binds its own IInAppBillingService.StandIn through StartApp.bindBilling, adds an owned item and
 * reopens the donate screen, so the restore path sets the flag. Both tests read the flag through
 * purchased.
 */
package com.solrario.mathtricks.donate;

import static com.solrario.mathtricks.Screens.pickMenu;
import static com.solrario.mathtricks.Screens.shown;
import static com.solrario.mathtricks.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.feedback.FeedbackFragment;
import com.solrario.mathtricks.utils.AppPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Donate job from MainActivity's menu, with the billing stand-in that the start binds as the store would. */
@RunWith(RobolectricTestRunner.class)
public class DonateJobTest {

    /**
     * Reads the flag from AppPrefs under prefKeyPurchase with false as the default. A missing key
     * and a stored false look the same here, so the first test also checks separately that the key
     * exists.
     */
    private static boolean purchased() {
        return AppPrefs.getInstance().getBoolean(AppMathsTricks.getInstance().getString(R.string.prefKeyPurchase), false);
    }

    /** Opens Feedback and says whether it built a banner ad. */
    private static boolean feedbackShowsAds(MainActivity main) {
        pickMenu(main, R.id.menu_feedback, R.string.label_feedback);
        ViewGroup banner = shown(main, FeedbackFragment.class).getView().findViewById(R.id.banner_container);
        // Any child in the container counts as an ad. A purchase must leave the container empty.
        return banner.getChildCount() > 0;
    }

    @Test
    public void refusedBuyKeepsAdsThenAPurchaseResultThanksAndEndsAds() {
        MainActivity main = StartApp.launch();
        pickMenu(main, R.id.menu_donate, R.string.label_donate);
        DonateFragment donate = shown(main, DonateFragment.class);
        // The cards are reached through the parent of the two-dollar card, so the count covers all
        // of its siblings in that container.
        ViewGroup cards = (ViewGroup) donate.getView().findViewById(R.id.fragment_donate_twodoller).getParent();
        assertEquals(6, cards.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(cards.getChildAt(i) instanceof CardView);
        }
        // The same list is checked again after the refused tap, so the test relies on it showing
        // binds made after this point.
        List<ServiceConnection> bound = shadowOf(AppMathsTricks.getInstance()).getBoundServiceConnections();
        assertEquals(1, bound.size());
        // the start's stand-in answered the restore: nothing bought, stored as unpaid
        String key = main.getString(R.string.prefKeyPurchase);
        // Checks that the restore wrote the key into the package-named preferences file. The flag
        // read just below cannot show this, because absent and false look the same.
        assertTrue(main.getSharedPreferences(main.getPackageName(), Context.MODE_PRIVATE).contains(key));
        tap(donate.getView().findViewById(R.id.fragment_donate_rich)); // the store refuses: no buy intent
        assertEquals(2, bound.size()); // so the fragment binds again
        assertFalse(purchased());
        assertTrue(feedbackShowsAds(main));

        // A purchase result with response code 0 and purchase data naming the rich product and a
        // token. It is passed to onActivityResult directly with request code 1001 and RESULT_OK.
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"com.solrario.mathtricks.rich\",\"purchaseToken\":\"token\"}");
        donate.onActivityResult(1001, Activity.RESULT_OK, result);
        // The result alone must set the flag and show the thanks dialog.
        assertTrue(purchased());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        TextView ok = thanks.findViewById(R.id.dialog_thanks_tvOk);
        // Tapping OK must close the dialog and start MainActivity again.
        ok.performClick();
        assertFalse(thanks.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A freshly launched app must now skip the banner, because the flag stored above is true.
        assertFalse(feedbackShowsAds(StartApp.launch()));
    }

    @Test
    public void restoreSetsThePurchaseOnlyWhenTheStoreHasItems() {
        MainActivity main = StartApp.launch();
        IInAppBillingService.StandIn store = new IInAppBillingService.StandIn();
        // Binds an empty StandIn, so the first visit to the donate screen restores nothing and the
        // flag stays false.
        StartApp.bindBilling(store);
        pickMenu(main, R.id.menu_donate, R.string.label_donate);
        assertFalse(purchased());

        // The item is added while the donate screen is open. Going back and opening it again makes
        // the fragment ask the store once more, and this time it finds an item and stores true.
        store.addPurchase("com.solrario.mathtricks.twodoller", "{\"productId\":\"com.solrario.mathtricks.twodoller\"}");
        main.onBackPressed();
        pickMenu(main, R.id.menu_donate, R.string.label_donate);
        assertTrue(purchased());
        // The same activity's Feedback screen must now build no banner.
        assertFalse(feedbackShowsAds(main));
    }
}
