/* Stand-in for the Facebook Audience Network class AdError: why a load failed (always no fill here). */
package com.facebook.ads;

/** A load failure. */
public class AdError {

    /** No ad to show: the only error the stand-ins report. */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
