/* Stand-in for the Google Mobile Ads SDK class AdSize: the banner size, for a banner that never fills. */
package com.google.android.gms.ads;

/** Banner sizes. */
public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
