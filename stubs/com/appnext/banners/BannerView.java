/* Stand-in for the Appnext SDK class BannerView: a banner view that never fills and stays empty. */
package com.appnext.banners;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner view. */
public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }

    /**
     * Size and placement are ignored here, while the real view uses them for its request.
     */
    public void setBannerSize(BannerSize bannerSize) {
    }

    public void setPlacementId(String placementId) {
    }

    /** Nothing fills; with no listener to tell, the view just stays empty. */
    public void loadAd(BannerAdRequest request) {
    }
}
