/* Stand-in for the Appnext SDK class BannerAdRequest: an empty request, since nothing ever fills. */
package com.appnext.banners;

/** A banner request; it carries nothing. */
public class BannerAdRequest {
}
