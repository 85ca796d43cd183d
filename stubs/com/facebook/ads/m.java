// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): the interstitial listener,
// named m by its callers. a(Ad) reports loaded, c(Ad) reports the ad closed; the stand-in never
// calls the others.
package com.facebook.ads;

public interface m {

    void a(Ad ad, AdError error);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
