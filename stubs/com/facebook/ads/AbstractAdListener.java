// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): a banner listener whose
// callbacks do nothing until overridden.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onAdLoaded(Ad ad) {
    }
}
