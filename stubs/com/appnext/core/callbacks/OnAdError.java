/* Stand-in for the Appnext SDK interface OnAdError; no ad ever fills. */
package com.appnext.core.callbacks;

/** Told when a load fails. */
public interface OnAdError {

    void adError(String error);
}
