/* Stand-in for the Facebook Audience Network interface NativeAdListener; ads never fill, so only onError is called. */
package com.facebook.ads;

/** Events of a native ad. */
public interface NativeAdListener {

    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
