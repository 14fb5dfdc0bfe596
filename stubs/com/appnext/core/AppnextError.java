/* Stand-in for the Appnext SDK class AppnextError: why a native load failed (always "No Ads" here). */
package com.appnext.core;

/** A load failure. */
public class AppnextError {

    private final String message;

    public AppnextError(String message) {
        this.message = message;
    }
}
