/* Stand-in for the Facebook Audience Network class AdView: a banner view that never fills and stays empty. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner view. */
public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Nothing fills; with no listener to tell, the view just stays empty. */
    public void loadAd() {
    }
}
