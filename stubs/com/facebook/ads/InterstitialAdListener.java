// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): the interstitial listener.
// onAdLoaded reports loaded, onInterstitialDismissed reports the ad closed; the stand-in never
// calls the others.
package com.facebook.ads;

public interface InterstitialAdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
