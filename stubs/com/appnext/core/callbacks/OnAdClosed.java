/* Stand-in for the Appnext SDK interface OnAdClosed; no ad ever fills. */
package com.appnext.core.callbacks;

/** Told when an ad is closed; never called. */
public interface OnAdClosed {

    void onAdClosed();
}
