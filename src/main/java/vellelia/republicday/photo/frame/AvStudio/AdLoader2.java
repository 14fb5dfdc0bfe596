package vellelia.republicday.photo.frame.AvStudio;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * The request queue of the ad configuration fetch. It hands every request on to Volley's queue.
 */
public class AdLoader2 {

    private final RequestQueue queue;

    public AdLoader2(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
