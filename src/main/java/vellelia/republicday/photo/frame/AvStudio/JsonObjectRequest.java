package vellelia.republicday.photo.frame.AvStudio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * A request whose response is a JSON object, carried out by Volley's JsonObjectRequest.
 */
public class JsonObjectRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             final ResponseCallbacks.ResponseListener<JSONObject> listener,
                             final ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(new RequestError(error));
            }
        });
    }
}
