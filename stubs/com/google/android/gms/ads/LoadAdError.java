/* Stand-in for the Google Mobile Ads SDK class LoadAdError: the reason a load failed (always no fill here). */
package com.google.android.gms.ads;

/** Why a load failed. */
public class LoadAdError {

    /** The code the stand-ins report: no ad to show. */
    static final int NO_FILL = 3;

    private final int code;

    LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
