/* Stand-in for the Appnext SDK interface OnAdClicked; no ad ever fills. */
package com.appnext.core.callbacks;

/** Told when an ad is clicked; never called. */
public interface OnAdClicked {

    void adClicked();
}
