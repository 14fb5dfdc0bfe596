/* Stand-in for the Appnext SDK class Interstitial: a full-screen ad that never fills. */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

/**
 * Every load reports "No Ads" to the error callback on the main thread; it is never loaded and
 * showAd does nothing. The other callbacks would never be called, so they are not kept.
 */
public class Interstitial {

    private OnAdError onAdError;

    /**
     * The context and placement id are ignored here, unlike the real SDK, which uses them to load.
     */
    public Interstitial(Context context, String placementId) {
    }

    /** The error callback is read when the failure is delivered, so one set just after this call gets it. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAdError != null) {
                    onAdError.adError("No Ads");
                }
            }
        });
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    /**
     * This is always false here, whereas the real method turns true once an ad loads.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }
}
