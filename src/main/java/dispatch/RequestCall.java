/*
 * Runs one GET through a shared OkHttp client and posts its outcome to the main thread, where the
 * listener hears about it at most once. A 2xx response goes to onSuccess, any other response goes
 * to onError with its code and body, and a network error goes to onFailure. A call canceled before
 * its result is posted hears nothing. The chosen flag is set from within the package by
 * markChosen.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import http.HttpCall;
import http.HttpResponse;
import http.ResponseListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A GET on OkHttp whose outcome reaches its listener on the main thread. */
public class RequestCall implements HttpCall {

    public enum State { RUNNING, SUCCEEDED, FAILED, CANCELED }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final ResponseListener listener;
    /**
     * Leaves RUNNING only once; results and cancels that come later see another state and change
     * nothing.
     */
    private volatile State state = State.RUNNING;
    private boolean chosen;
    private Call call;

    RequestCall(String url, ResponseListener listener) {
        this.url = url;
        this.listener = listener;
    }

    void start() {
        call = CLIENT.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                finish(State.FAILED, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // The body is read on OkHttp's thread before posting, and the response is closed
                // afterwards.
                String body = response.body() == null ? null : response.body().string();
                finish(response.isSuccessful() ? State.SUCCEEDED : State.FAILED, new HttpResponse(response.code(), body), null);
                response.close();
            }
        });
    }

    private void finish(final State result, final HttpResponse response, final IOException error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Guards against a result that arrives after cancel: for example, cancel sets
                // CANCELED, and the posted success is then dropped.
                if (state != State.RUNNING) {
                    return;
                }
                state = result;
                if (result == State.SUCCEEDED) {
                    listener.onSuccess(RequestCall.this, response);
                } else if (response != null) {
                    listener.onError(RequestCall.this, response.getCode(), response.getBody());
                } else {
                    listener.onFailure(RequestCall.this, error, null);
                }
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public State getState() {
        return state;
    }

    public boolean isChosen() {
        return chosen;
    }

    void markChosen() {
        chosen = true;
    }

    @Override
    public void cancel() {
        if (state == State.RUNNING) {
            state = State.CANCELED;
        }
        // Null until start has run.
        if (call != null) {
            call.cancel();
        }
    }
}
