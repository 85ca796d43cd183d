// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): the stand-in never fails,
// so no error is ever made.
package com.facebook.ads;

public class AdError {
}
