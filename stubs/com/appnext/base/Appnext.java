/* Stand-in for the Appnext SDK class Appnext: start-up only; no ad ever fills. */
package com.appnext.base;

import android.content.Context;

/** Start-up of the SDK; there is nothing to set up. */
public class Appnext {

    private Appnext() {
    }

    public static void init(Context context) {
    }
}
