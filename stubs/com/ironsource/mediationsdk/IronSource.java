/* Stand-in for the ironSource SDK class IronSource: no interstitial, offerwall or banner ever fills. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

/**
 * Every load reports failure on the main thread, to the listener in place at delivery time, so one
 * set just after the call still gets it. Nothing is ever ready and the show calls do nothing.
 */
public class IronSource {

    /** The ad kinds init can start. */
    public enum AD_UNIT {
        BANNER, INTERSTITIAL, OFFERWALL
    }

    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;

    private IronSource() {
    }

    /** Starting the offerwall fails at once: its listener hears that no credits could be had. */
    public static void init(Activity activity, String appKey, AD_UNIT adUnit) {
        // Unlike ironSource, which reports credit failures only after a credits request, this
        // fails the offerwall at start-up.
        if (adUnit == AD_UNIT.OFFERWALL) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (offerwallListener != null) {
                        offerwallListener.onGetOfferwallCreditsFailed(new IronSourceError());
                    }
                }
            });
        }
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError());
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /**
     * Silent here; ironSource tells the listener the show failed.
     */
    public static void showInterstitial(String placementName) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static void showOfferwall(String placementName) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /** The banner's listener is read at delivery, so one set just after this call gets it. */
    public static void loadBanner(final IronSourceBannerLayout banner) {
        post(new Runnable() {
            @Override
            public void run() {
                if (banner.getBannerListener() != null) {
                    banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError());
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
