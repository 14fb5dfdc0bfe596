/* Stand-in for the Appnext SDK interface OnAdOpened; no ad ever fills. */
package com.appnext.core.callbacks;

/** Told when an ad is shown; never called. */
public interface OnAdOpened {

    void adOpened();
}
