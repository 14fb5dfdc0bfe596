/* Stand-in for the Facebook Audience Network class MediaView: the media or icon slot of a native ad; no ad ever fills it. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty media slot. */
public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
