/* Stand-in for the Appnext SDK class NativeAdView: the frame a native ad is shown in; no ad ever fills it. */
package com.appnext.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The outer frame of a native ad. */
public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
