/* Stand-in for the Facebook Audience Network class AdOptionsView: the ad-choices icon of a native ad; no ad ever fills. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty ad-choices view. */
public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
