/* Stand-in for the Appnext SDK enum BannerSize: banner sizes, for banners that never fill. */
package com.appnext.banners;

/** Banner sizes. */
public enum BannerSize {
    /**
     * This is a single size, whereas the real enum offers several.
     */
    BANNER
}
