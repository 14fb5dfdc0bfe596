/* Stand-in for the Facebook Audience Network class AudienceNetworkAds: start-up only; no ad ever fills. */
package com.facebook.ads;

import android.content.Context;

/** Start-up of the SDK; there is nothing to set up. */
public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
