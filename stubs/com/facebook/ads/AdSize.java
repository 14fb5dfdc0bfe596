/* Stand-in for the Facebook Audience Network class AdSize: banner sizes, for banners that never fill. */
package com.facebook.ads;

/** Banner sizes. */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
