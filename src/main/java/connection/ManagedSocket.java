/*
 * Wraps one OkHttp WebSocket so it serves both as the socket that callers send on and as the
 * listener that OkHttp reports to. Sends and closes pass to the wrapped socket. Events are passed
 * on with this wrapper in place of the raw socket, so owners can compare them against the wrapper
 * they hold. Until the socket opens, failures go to the opener; after that, all events go to the
 * listener the owner set.
 */
package connection;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One OkHttp WebSocket opened by SocketConnector; hands its events on, as itself, to the listener set by its owner.
 */
public class ManagedSocket extends WebSocketListener implements WebSocket {
    private final String url;
    private volatile WebSocket socket;
    private volatile WebSocketListener listener;
    private volatile boolean opened;
    /**
     * SocketConnector sets this after construction, because its listener needs this wrapper; it
     * must be set before the socket is opened.
     */
    WebSocketListener opener;

    ManagedSocket(String url, WebSocketListener opener) {
        this.url = url;
        this.opener = opener;
    }

    void attach(WebSocket socket) {
        this.socket = socket;
    }

    public String getUrl() {
        return url;
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    /** Drops the listener and closes the connection. */
    public void recycle() {
        // The listener is cleared first, so the close events that follow reach no one.
        listener = null;
        socket.close(1000, null);
    }

    @Override public Request request() { return socket.request(); }
    @Override public long queueSize() { return socket.queueSize(); }
    @Override public boolean send(String text) { return socket.send(text); }
    @Override public boolean send(ByteString bytes) { return socket.send(bytes); }
    @Override public boolean close(int code, String reason) { return socket.close(code, reason); }
    @Override public void cancel() { socket.cancel(); }

    @Override public void onOpen(WebSocket ws, Response response) {
        socket = ws;
        opened = true;
        opener.onOpen(this, response);
    }
    @Override public void onMessage(WebSocket ws, String text) { WebSocketListener l = listener; if (l != null) l.onMessage(this, text); }
    @Override public void onMessage(WebSocket ws, ByteString bytes) { WebSocketListener l = listener; if (l != null) l.onMessage(this, bytes); }
    @Override public void onClosing(WebSocket ws, int code, String reason) {
        WebSocketListener l = listener;
        if (l != null) l.onClosing(this, code, reason);
        // Answers the peer's close with the same code so the close completes.
        ws.close(code, null);
    }
    @Override public void onClosed(WebSocket ws, int code, String reason) { WebSocketListener l = listener; if (l != null) l.onClosed(this, code, reason); }
    @Override public void onFailure(WebSocket ws, Throwable t, Response response) {
        WebSocketListener l = opened ? listener : opener;
        if (l != null) l.onFailure(this, t, response);
    }
}
