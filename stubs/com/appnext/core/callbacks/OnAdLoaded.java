/* Stand-in for the Appnext SDK interface OnAdLoaded; no ad ever fills. */
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

/** Told when an ad has loaded; never called. */
public interface OnAdLoaded {

    void adLoaded(String bannerId, AppnextAdCreativeType creativeType);
}
