/* Stand-in for the ironSource SDK's entry class, under the project's name: no interstitial, offerwall or banner ever fills. */
package vellelia.republicday.photo.frame.AvStudio;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

/**
 * Every load reports failure on the main thread, to the listener in place at delivery time, so one
 * set just after the call still gets it. Nothing is ever ready and the show calls do nothing.
 */
public class AdManager {

    /** The ad kinds init can start. */
    public enum AdType {
        BANNER, INTERSTITIAL, OFFERWALL
    }

    private static AdCallbacks interstitialListener;
    private static OfferwallListener offerwallListener;

    private AdManager() {
    }

    /** Starting the offerwall fails at once: its listener hears that no credits could be had. */
    public static void init(Activity activity, String appKey, AdType adType) {
        if (adType == AdType.OFFERWALL) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (offerwallListener != null) {
                        offerwallListener.onGetOfferwallCreditsFailed(new AdError2());
                    }
                }
            });
        }
    }

    public static void setInterstitialListener(AdCallbacks listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(new AdError2());
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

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

    public static IronSourceBannerLayout createBanner(Activity activity, AdConfig size) {
        return new IronSourceBannerLayout(activity);
    }

    /** The banner's listener is read at delivery, so one set just after this call gets it. */
    public static void loadBanner(final IronSourceBannerLayout banner) {
        post(new Runnable() {
            @Override
            public void run() {
                if (banner.getBannerListener() != null) {
                    banner.getBannerListener().onBannerLoadFailed(new AdError2());
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
