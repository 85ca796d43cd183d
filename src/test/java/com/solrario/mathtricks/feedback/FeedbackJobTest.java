/*
 * Tests the feedback form reached from MainActivity's menu. Submitting without a rating shows an
 * alert and starts no activity. With a rating, it starts a mail whose body is "My rating: ", the
 * rating label, a space and the trimmed note. The mail route depends on the package manager: if no
 * activity handles a mailto SENDTO, an ACTION_CHOOSER wrapping an ACTION_SEND is started. Once
 * such an activity is registered, a SENDTO intent is started directly. Each check takes the next
 * started intent from the activity's shadow.
 */
package com.solrario.mathtricks.feedback;

import static com.solrario.mathtricks.Screens.pickMenu;
import static com.solrario.mathtricks.Screens.shown;
import static com.solrario.mathtricks.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrario.mathtricks.R;
import com.solrario.mathtricks.StartApp;
import com.solrario.mathtricks.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Feedback job from MainActivity's menu: a rating is required, then a mail is started. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    /**
     * Opens Feedback and checks that the action bar title changed to its label. It returns the
     * fragment's root view so the tests can find the form widgets.
     */
    private View openFeedback(MainActivity main) {
        pickMenu(main, R.id.menu_feedback, R.string.label_feedback);
        assertEquals(main.getString(R.string.label_feedback), main.getTitle().toString());
        return shown(main, FeedbackFragment.class).getView();
    }

    @Test
    public void ratingIsRequiredThenAMailIsStarted() {
        MainActivity main = StartApp.launch();
        View form = openFeedback(main);
        tap(form.findViewById(R.id.feedback_fragment_btn_submit));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(main.getString(R.string.error_msg_feedback),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The missing rating must stop the submit before any intent is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Dismissed so the later submits are checked without this alert open.
        alert.dismiss();

        ((RadioButton) form.findViewById(R.id.feedback_fragment_rb_good)).setChecked(true);
        ((EditText) form.findViewById(R.id.feedback_fragment_edt_note)).setText(" Nice tricks ");
        tap(form.findViewById(R.id.feedback_fragment_btn_submit)); // no mail app: a chooser
        // The chooser carries the actual mail as its EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(main.getString(R.string.label_feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The note " Nice tricks " is trimmed and joined after the label with one space, giving
        // "My rating: Good Nice tricks".
        assertEquals("My rating: Good Nice tricks", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Registers a compose activity with a SENDTO filter for the mailto scheme. From here on,
        // the same submit finds a mail app and skips the chooser.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mailApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        tap(form.findViewById(R.id.feedback_fragment_btn_submit));
        mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is just the bare scheme, and the recipient goes in EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        // Only the first recipient is checked against contact_mail.
        assertEquals(main.getString(R.string.contact_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(main.getString(R.string.label_feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("My rating: Good Nice tricks", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachRatingGoesIntoTheMailAsItsLabel() {
        MainActivity main = StartApp.launch();
        View form = openFeedback(main);
        // The five rating buttons, in the same order as the labels below. The two arrays must stay
        // the same length and order.
        int[] buttons = {R.id.feedback_fragment_rb_excellent, R.id.feedback_fragment_rb_good,
                R.id.feedback_fragment_rb_ok, R.id.feedback_fragment_rb_notgreat, R.id.feedback_fragment_rb_bed};
        String[] labels = {"Excellent", "Good", "OK", "Not great", "Bad"};
        for (int i = 0; i < buttons.length; i++) {
            RadioButton rating = form.findViewById(buttons[i]);
            rating.setChecked(true);
            // Also checks that the button's own text is that label.
            assertEquals(labels[i], rating.getText().toString());
            tap(form.findViewById(R.id.feedback_fragment_btn_submit));
            // No mail app is registered in this test, so every submit goes through the chooser.
            Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // With no note, the body still ends in the separating space, for example "My rating:
            // OK ".
            assertEquals("My rating: " + labels[i] + " ", mail.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
