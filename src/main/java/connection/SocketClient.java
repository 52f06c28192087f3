/*
 * Keeps one game-server connection and routes its JSON frames by type. connect has SocketConnector
 * open the first reachable host and then sends a handshake. The server's handshake reply marks the
 * client connected, sends all subscriptions again and starts a 30-second heartbeat. Requests wait
 * in pending under their id until a matching response arrives; pushes go to their route's
 * callback, and unknown frames go to the text listener. A close, a failure or no reachable host
 * clears the connection and tells the error listener.
 */
package connection;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import common.DebugLog;
import listener.ErrorListener;
import listener.MessageCallback;
import listener.TextMessageListener;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import org.json.JSONObject;
import protocol.Packet;

/**
 * Route client over a WebSocket to the game server (hosts from config.ServerConfig). JSON frames by "type":
 * handshake, heartbeat, subscribe, request/response (matched by id), push (on a subscribed route).
 */
public class SocketClient extends WebSocketListener {
    private static final String TAG = "SocketClient";
    private static final long HEARTBEAT_MS = 30_000;
    /**
     * Only the heartbeat runs on this main-looper handler; frame callbacks run on the thread that
     * delivers WebSocket events.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, MessageCallback> subscriptions = new ConcurrentHashMap<>();
    /**
     * Callbacks waiting for a response, by request id; each entry is removed when its response
     * arrives or if its send fails.
     */
    private final Map<Integer, MessageCallback> pending = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private volatile ManagedSocket socket;
    private volatile boolean connected;
    private boolean verbose;
    private ConnectListener connectListener;
    private TextMessageListener messageListener;
    private ErrorListener errorListener;
    /**
     * Reschedules itself only while sends succeed, so it stops by itself once the socket is gone.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            if (sendFrame(frame("heartbeat"))) {
                handler.postDelayed(this, HEARTBEAT_MS);
            }
        }
    };

    public void setVerboseLogging(boolean verbose) {
        this.verbose = verbose;
    }

    public void setConnectListener(ConnectListener l) {
        connectListener = l;
    }

    public void setMessageListener(TextMessageListener l) {
        messageListener = l;
    }

    public void setErrorListener(ErrorListener l) {
        errorListener = l;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        SocketConnector.getInstance().connect(config.ServerConfig.getInstance().getHosts(), new SocketConnector.Callback() {
            @Override
            public void onConnected(ManagedSocket s, Response response) {
                socket = s;
                // From here on, ManagedSocket passes its events to this client with itself as the
                // socket, which is what the identity checks below compare against.
                s.setListener(SocketClient.this);
                sendFrame(frame("handshake"));
            }

            @Override
            public void onAllFailed() {
                onError();
            }
        });
    }

    public void recycle() {
        handler.removeCallbacks(heartbeat);
        connected = false;
        // The field is cleared before the socket closes, so close events from it fail the identity
        // check and never reach the error listener.
        ManagedSocket s = socket;
        socket = null;
        if (s != null) {
            s.recycle();
        }
    }

    /** Pushes on this route go to the callback; one callback per route. */
    public void subscribe(String route, MessageCallback callback) {
        subscriptions.put(route, callback);
        // While not connected, the route is only stored, and the handshake reply sends it.
        if (connected) {
            sendFrame(put(frame("subscribe"), "route", route));
        }
    }

    public boolean request(String route, String json, MessageCallback callback) {
        // The callback is stored before sending so that a quick response finds it; ids start at 1
        // and grow by one per request.
        int id = nextId.getAndIncrement();
        pending.put(id, callback);
        if (!send(id, route, json)) {
            pending.remove(id);
            return false;
        }
        return true;
    }

    public boolean send(int id, String json) {
        // In org.json a null value removes the key, so this frame carries no route.
        return send(id, null, json);
    }

    public boolean sendText(String json) {
        ManagedSocket s = socket;
        return s != null && s.send(json);
    }

    public boolean sendBinary(ByteBuffer buffer) {
        ManagedSocket s = socket;
        return s != null && s.send(ByteString.of(buffer));
    }

    private boolean send(int id, String route, String json) {
        try {
            JSONObject f = frame("request");
            f.put("id", id);
            f.put("route", route);
            // Invalid JSON in the body throws here and makes the send return false; for example,
            // id 7, route "a" and "{}" give a frame with type request, id 7, route a and an empty
            // body.
            f.put("body", new JSONObject(json));
            return sendFrame(f);
        } catch (Exception e) {
            return false;
        }
    }

    private static JSONObject frame(String type) {
        return put(new JSONObject(), "type", type);
    }

    private static JSONObject put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (Exception ignored) {
        }
        return o;
    }

    private boolean sendFrame(JSONObject f) {
        if (verbose) {
            DebugLog.d(TAG, "> " + f);
        }
        // The field is read once, because recycle or an error may clear it in the meantime.
        ManagedSocket s = socket;
        return s != null && s.send(f.toString());
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        // Frames from any socket other than the current one, such as one already recycled, are
        // ignored.
        if (ws != socket) {
            return;
        }
        if (verbose) {
            DebugLog.d(TAG, "< " + text);
        }
        JSONObject f;
        try {
            f = new JSONObject(text);
        } catch (Exception e) {
            // Unparseable text becomes an empty object, whose empty type falls to the default case
            // and reaches the text listener.
            f = new JSONObject();
        }
        String route = f.optString("route", null);
        Packet.Message msg = new Packet.Message(f.optInt("id"), route, f.optJSONObject("body"));
        switch (f.optString("type")) {
            case "handshake":
                connected = true;
                for (String topic : subscriptions.keySet()) {
                    sendFrame(put(frame("subscribe"), "route", topic));
                }
                handler.postDelayed(heartbeat, HEARTBEAT_MS);
                if (connectListener != null) {
                    connectListener.onConnected(this, f);
                }
                break;
            case "heartbeat":
                break;
            case "response":
                // The entry is removed, so each callback runs at most once; responses with unknown
                // ids are dropped.
                MessageCallback cb = pending.remove(msg.getId());
                if (cb != null) {
                    cb.onMessage(msg);
                }
                break;
            case "push":
                MessageCallback sub = route == null ? null : subscriptions.get(route);
                if (sub != null) {
                    sub.onMessage(msg);
                }
                break;
            default:
                if (messageListener != null) {
                    messageListener.onTextMessage(text);
                }
                break;
        }
    }

    @Override
    public void onClosed(WebSocket ws, int code, String reason) {
        if (ws == socket) {
            onError();
        }
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
        if (ws == socket) {
            onError();
        }
    }

    private void onError() {
        // Clearing the socket makes later events from it, and any further sends, do nothing until
        // connect is called again.
        handler.removeCallbacks(heartbeat);
        connected = false;
        socket = null;
        if (errorListener != null) {
            errorListener.onError();
        }
    }
}
