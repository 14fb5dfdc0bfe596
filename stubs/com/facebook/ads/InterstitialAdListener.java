/* Stand-in for the Facebook Audience Network interface InterstitialAdListener; ads never fill, so only onError is called. */
package com.facebook.ads;

/** Events of an interstitial. */
public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
