package vellelia.republicday.photo.frame.AvStudio;

import android.content.Context;

import com.android.volley.toolbox.Volley;

/**
 * Makes the started request queue that SplashActivity adds its configuration request to.
 */
public class RequestQueueFactory {

    private RequestQueueFactory() {
    }

    public static AdLoader2 newRequestQueue(Context context) {
        return new AdLoader2(Volley.newRequestQueue(context.getApplicationContext()));
    }
}
