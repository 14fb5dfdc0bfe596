/* Stand-in for the Google Mobile Ads SDK class AdListener: the callbacks of a load. Nothing ever fills. */
package com.google.android.gms.ads;

/** Ad events; every callback does nothing unless overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    /** Older form of the failure callback, still overridden by some callers. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Hands the failure on to the int form, so either override is reached. */
    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }
}
