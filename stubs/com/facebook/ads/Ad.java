// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): what the listeners get.
package com.facebook.ads;

public interface Ad {
}
