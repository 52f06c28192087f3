package http;

/** Outcome of an HttpCall: success (2xx), an error status, or a failure to connect. */
public interface ResponseListener {

    void onSuccess(HttpCall call, HttpResponse response);

    void onError(HttpCall call, int code, String message);

    void onFailure(HttpCall call, Throwable error, HttpResponse response);
}
