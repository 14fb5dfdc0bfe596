/* Stand-in for the AdColony SDK's entry class, under the project's name: no interstitial ever fills. */
package vellelia.republicday.photo.frame.AvStudio;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Every request reports not-filled on the main thread. */
public class AdColonyHelper {

    private AdColonyHelper() {
    }

    public static void configure(Activity activity, String appId, String zoneId) {
    }

    public static void requestInterstitial(String zoneId, final AdCallbackAdapter listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestNotFilled(new AdLoadError());
            }
        });
    }
}
