/* Stand-in for the AdColony SDK class AdColony: no interstitial ever fills. */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Every request reports not-filled on the main thread. */
public class AdColony {

    private AdColony() {
    }

    public static void configure(Activity activity, String appId, String zoneId) {
    }

    /**
     * The real SDK can fill a request. Here every request reports not filled, posted to the main
     * thread.
     */
    public static void requestInterstitial(String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        });
    }
}
