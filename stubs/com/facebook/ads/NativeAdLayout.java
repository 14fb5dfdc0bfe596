/* Stand-in for the Facebook Audience Network class NativeAdLayout: the frame a native ad is shown in; no ad ever fills it. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The outer frame of a native ad. */
public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
