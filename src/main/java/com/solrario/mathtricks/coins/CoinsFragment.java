/*
 * Shows the stored coin balance and lets the user earn coins by watching an interstitial ad.
 * setupViews adds a banner ad unless the purchase preference is set, creates the interstitial and
 * starts loading it, and keeps the reward card hidden until the ad listener reports a loaded ad.
 * Tapping the card calls showRewardAd. When the ad is dismissed, addCoins plays the coin sound,
 * writes the new total through DatabaseHelper and updates the label, and then another ad is
 * requested. The MediaPlayer created in setupViews lives until onDestroy releases it.
 */
package com.solrario.mathtricks.coins;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solrario.mathtricks.AppMathsTricks;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.database.DatabaseHelper;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.utils.NetworkUtils;
import com.solrario.mathtricks.widget.CircularTextView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class CoinsFragment extends BaseFragment {
    private CardView rewardCard;
    private MediaPlayer coinSound; // Sound to play when coins are added
    private CircularTextView coinsText; // TextView to display the current number of coins
    private InterstitialAd rewardAd; // Ad that rewards coins

    /**
     * If the ad is not ready, the user is asked to retry and a new load is requested, so tapping
     * again later can succeed.
     */
    private void showRewardAd() {
        if (rewardAd.isAdLoaded()) {
            rewardAd.show();
        } else {
            Toast.makeText(getActivity(), "Please try again.", Toast.LENGTH_SHORT).show();
            loadRewardAd();
        }
    }


    /**
     * Skips the request when an ad is already loaded and waiting, so repeated calls from
     * setupViews, showRewardAd and the dismiss callback add no extra loads.
     */
    private void loadRewardAd() {
        if (!rewardAd.isAdLoaded()) {
            rewardAd.loadAd();
        }
    }

    // Add coins to wallet
    private void addCoins(int coins) {
        playCoinSound();

        // Reads the stored balance, adds the reward and saves the sum, which is also shown. For
        // example, 40 stored plus a reward of 20 saves and shows 60. coinsText must already be
        // assigned by setupViews.
        int currentCoins = getCoins();
        DatabaseHelper db = AppMathsTricks.getInstance().getDatabase();
        coins = currentCoins + coins;
        db.updateCoins(coins);
        coinsText.setText(String.valueOf(coins));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coins, container, false);
    }

    @Override
    public void setupViews(final View rootView) {
        ((MainActivity) getActivity()).showTitle(R.string.coins, true);


        // The preference defaults to false, so the banner is built unless a purchase flag has been
        // stored as true.
        if (!AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false)) {
            // create a new banner ad
            final AdView bannerView = new AdView(getContext(), getString(R.string.bannerid), AdSize.BANNER_HEIGHT_50);

            // Add listener for load and error callbacks
            bannerView.setAdListener(new com.facebook.ads.AbstractAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    super.onAdLoaded(ad);
                    // The loaded banner is added to the container only if the connection check
                    // passes when the load completes.
                    if (NetworkUtils.checkInternet(getActivity(), false, false, false)) {
                        LinearLayout linearLayout = (LinearLayout)
                                findView(R.id.banner_container, rootView);

                        linearLayout.addView(bannerView);
                    }
                }
            });

            // request an ad
            bannerView.loadAd();
        }

        // Get reward ad instance
        rewardAd = new InterstitialAd(getContext(), getString(R.string.interstitialid));

        // Start loading a reward ad
        loadRewardAd();

        coinsText = (CircularTextView) findView(R.id.tvtotalcoins, rootView);

        // Create the MediaPlayer object
        coinSound = MediaPlayer.create(getContext(), R.raw.addcoins);

        // Initialize the activity card layout
        rewardCard = (CardView) findView(R.id.activity_card_rewarded, rootView);
        // The card stays hidden until onAdLoaded makes it visible, so it can only be tapped once
        // an ad has arrived.
        rewardCard.setVisibility(View.GONE); // Initially hide it
        rewardCard.setOnClickListener(this);

        // Set the current number of coins to the wallet
        coinsText.setText(getCoins() + "");

        // Add an ad listener
        rewardAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                rewardCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            // Coins are granted when the ad is closed, not when it is displayed. The card is
            // hidden again until the next load succeeds.
            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Add coins to wallet
                addCoins(20);

                // Hide the card and start loading a new ad
                rewardCard.setVisibility(View.GONE);
                loadRewardAd();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
    }

    void playCoinSound() {
        // Sound defaults to on and is muted only when the preference is stored as false.
        if (AppPrefs.getInstance().getBoolean(getString(R.string.prefKeySound), true))
            coinSound.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the toolbar title is restored. A failed cast or a
        // missing activity is caught and printed.
        if (!isHidden()) {
            try {
                ((MainActivity) getActivity()).showTitle(R.string.coins, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Get coins from wallet
    int getCoins() {
        return AppMathsTricks.getInstance().getDatabase().getCoins();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the reward card is handled here. Any other view is left to the base class.
        if (v == rewardCard) {
            showRewardAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player created in setupViews. playCoinSound must not run after this, because
        // starting a released MediaPlayer throws.
        coinSound.release();
    }
}
