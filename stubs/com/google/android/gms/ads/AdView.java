/* Stand-in for the Google Mobile Ads SDK class AdView: a banner view that never fills and stays empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner view. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Nothing fills; with no listener to tell, the view just stays empty. */
    public void loadAd(AdRequest request) {
    }
}
