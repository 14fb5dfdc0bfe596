/* Stand-in for the ironSource SDK class ISBannerSize; banners never fill. */
package com.ironsource.mediationsdk;

/** Banner sizes. */
public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
