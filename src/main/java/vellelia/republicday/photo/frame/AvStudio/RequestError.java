package vellelia.republicday.photo.frame.AvStudio;

import com.android.volley.VolleyError;

/**
 * A failed request: no connection, a time-out, an error status or a body that is not JSON.
 */
public class RequestError extends Exception {

    public RequestError(VolleyError cause) {
        super(cause);
    }
}
