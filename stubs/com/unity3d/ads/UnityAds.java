/* Stand-in for the Unity Ads class UnityAds: start-up always fails, so no ad ever fills. */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up reports INITIALIZE_FAILED on the main thread to the listeners added by then, which are
 * then forgotten. No placement is ever ready and show does nothing.
 */
public final class UnityAds {

    /** How a shown ad ended; never reported, since nothing is shown. */
    public enum FinishState {
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    private static final List<IUnityAdsListener> listeners = new ArrayList<IUnityAdsListener>();

    private UnityAds() {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    /** The listeners are read when the failure is delivered, so one added just after this call gets it. */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Copied and cleared first: a listener may add another one and start again.
                List<IUnityAdsListener> told = new ArrayList<IUnityAdsListener>(listeners);
                // Unity Ads keeps added listeners until removeListener; this stub drops them after
                // one delivery.
                listeners.clear();
                for (IUnityAdsListener listener : told) {
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No ads available");
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
    }
}
