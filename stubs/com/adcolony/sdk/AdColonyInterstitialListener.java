/* Stand-in for the AdColony SDK class AdColonyInterstitialListener; nothing fills, so only onRequestNotFilled is called. */
package com.adcolony.sdk;

/** Interstitial request events; callers override and call super on the ones with bodies. */
public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onClosed(AdColonyInterstitial ad) {
    }
}
