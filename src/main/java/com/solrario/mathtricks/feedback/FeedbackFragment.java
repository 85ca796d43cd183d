/*
 * Shows a feedback form with a rating radio group and a free-text note, and sends them by email.
 * When the stored purchase flag is false, an Audience Network banner is loaded and added to the
 * banner container once it loads and a network check passes. A click on the submit button reaches
 * onClick, which refuses to send without a rating, maps the checked button to a label and passes
 * it with the trimmed note to sendFeedbackEmail. That method prefers a mailto SENDTO intent and
 * falls back to a plain-text SEND chooser when no app handles it.
 */
package com.solrario.mathtricks.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.DialogUtils;
import com.solrario.mathtricks.utils.NetworkUtils;
import com.solrario.mathtricks.widget.CustomButton;
import com.solrario.mathtricks.widget.CustomEdittext;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FeedbackFragment extends BaseFragment {
    private RadioGroup ratingGroup;
    private CustomButton submitButton;
    private CustomEdittext noteInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_back, container, false);
    }

    @Override
    public void setupViews(View v) {
        ((MainActivity) getBaseActivity()).showTitle(R.string.label_feedback, true);
        // Users who bought a donation product in DonateFragment get no banner; the key and the
        // false default match the ones used there.
        if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
            // The view is built here but attached only in onAdLoaded, so the container stays empty
            // when no ad arrives.
            final AdView adView = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = findView(R.id.banner_container, v);
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // Adds the banner only when NetworkUtils reports a connection at the moment
                    // the ad loads.
                    if (NetworkUtils.checkInternet(getBaseActivity(), false, false, false)) {
                        bannerContainer.addView(adView);
                    }
                }
            });
            adView.loadAd();
        }
        ratingGroup = findView(R.id.feedback_fragment_rg_experience, v);
        noteInput = findView(R.id.feedback_fragment_edt_note, v);
        submitButton = findView(R.id.feedback_fragment_btn_submit, v);


        // Only the submit button is wired; the radio group and note are read when it is clicked.
        submitButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == submitButton) {
            // isRatingMissing shows the error dialog itself, so this branch only has to stop when
            // it returns true.
            if (!isRatingMissing()) {
                // Starts empty, and an id matching none of the five cases is still sent with an
                // empty rating. The "ok" button maps to the shared alert_ok string rather than a
                // label of its own.
                String rating = "";
                if (ratingGroup.getCheckedRadioButtonId() == R.id.feedback_fragment_rb_excellent) {
                    rating = getString(R.string.label_excellent);
                } else if (ratingGroup.getCheckedRadioButtonId() == R.id.feedback_fragment_rb_good) {
                    rating = getString(R.string.label_good);
                } else if (ratingGroup.getCheckedRadioButtonId() == R.id.feedback_fragment_rb_ok) {
                    rating = getString(R.string.alert_ok);
                } else if (ratingGroup.getCheckedRadioButtonId() == R.id.feedback_fragment_rb_notgreat) {
                    rating = getString(R.string.label_not_great);
                } else if (ratingGroup.getCheckedRadioButtonId() == R.id.feedback_fragment_rb_bed) {
                    rating = getString(R.string.label_bad);
                }
                // The note is trimmed, so a note made only of spaces is sent as an empty string
                // after the rating.
                sendFeedbackEmail(rating, noteInput.getText().toString().trim());
            }
        }
    }

    /**
     * The body is label_feedback_body, a space, the rating, a space and the note. For example, the
     * rating "Good" with the note "Nice" appends " Good Nice" to the body text.
     */
    private void sendFeedbackEmail(String rating, String note) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(getString(R.string.mailto))); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_mail)});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_feedback_subject));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.label_feedback_body)
                    + " " + rating + " " + note);
            // resolveActivity returns null when no installed app accepts a mailto SENDTO. The
            // fallback sends the same extras as plain text through a chooser titled send_feedback,
            // which non-mail apps can also answer.
            if (intent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_mail)});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_feedback_subject));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.label_feedback_body)
                        + " " + rating + " " + note);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.send_feedback)));
            }
        } catch (Exception e) {
            // Any failure while building or starting either intent is printed, and the form stays
            // as it is.
            e.printStackTrace();
        }
    }

    // check whether no rating has been selected
    private boolean isRatingMissing() {
        // RadioGroup returns -1 when no button is checked. The alert is shown with an empty title
        // and an empty second button label.
        if (ratingGroup.getCheckedRadioButtonId() == -1) {
            DialogUtils.showAlertDialog(getBaseActivity(), "", getString(R.string.error_msg_feedback),
                    getString(R.string.alert_ok), "", false, false
            );
            return true;
        }
        return false;
    }


}
