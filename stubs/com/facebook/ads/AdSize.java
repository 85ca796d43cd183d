// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): banner sizes.
package com.facebook.ads;

public class AdSize {

    /** The standard banner, 50 dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
