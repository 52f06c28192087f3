/*
 * Opens a WebSocket to the first of several URLs that connects, moving on to the next URL whenever
 * the current one fails before opening. Each attempt wraps its socket in a ManagedSocket, whose
 * opener either reports the open to the callback or starts the next try. When the list runs out,
 * including when it is empty, onAllFailed is called.
 */
package connection;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Opens a WebSocket to the first of the given URLs that answers, trying them in order.
 */
public class SocketConnector {
    private static SocketConnector instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .build();

    public interface Callback {
        void onConnected(ManagedSocket socket, Response response);

        void onAllFailed();
    }

    public static synchronized SocketConnector getInstance() {
        if (instance == null) {
            instance = new SocketConnector();
        }
        return instance;
    }

    public void connect(String[] urls, Callback callback) {
        tryUrl(urls, 0, callback);
    }

    private void tryUrl(final String[] urls, final int index, final Callback callback) {
        if (index >= urls.length) {
            callback.onAllFailed();
            return;
        }
        final ManagedSocket socket = new ManagedSocket(urls[index], null);
        socket.opener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                callback.onConnected(socket, response);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                tryUrl(urls, index + 1, callback);
            }
        };
        Request request;
        try {
            request = new Request.Builder().url(urls[index]).build();
        } catch (IllegalArgumentException e) {
            tryUrl(urls, index + 1, callback);
            return;
        }
        socket.attach(client.newWebSocket(request, socket));
    }
}
