package vellelia.republicday.photo.frame.AvStudio;

/**
 * The callbacks of a request: a parsed response, or the error that ended it. Both arrive on the
 * main thread.
 */
public class ResponseCallbacks {

    private ResponseCallbacks() {
    }

    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }
}
