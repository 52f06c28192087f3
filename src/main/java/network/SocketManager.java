/*
 * Keeps one WebSocket connection to the server and turns its callbacks into event-bus posts.
 * connect builds one URL per configured host, caches the list, and hands it to SocketConnector.
 * SocketConnector reports back either with the socket that opened or with total failure. The
 * opened socket becomes currentSocket and gets this listener, and each callback compares its
 * socket with currentSocket so events from a replaced socket are dropped. Outgoing messages are
 * sent as JSON, and everything except login and register is held back until the session is logged
 * in.
 */
package network;

import SoltaTro.UserStore;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.text.TextUtils;
import android.util.Log;

import request.RegisterRequest;

import connection.ManagedSocket;

import common.DebugLog;
import util.GsonHolder;

public class SocketManager extends WebSocketListener {

    private static String TAG = strings.StringDecoder.decode(new byte[]{}, "");
    /**
     * Built by connect and reused until an override URL is set; holds one URL per configured host,
     * in host order.
     */
    String[] urls;
    /**
     * URL of the socket that last connected; stays empty until the first successful connect.
     */
    private String url = "";

    public String getUrl() {
        return url;
    }

    private static SocketManager instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public void init() {
        SessionState.getInstance().init();
    }

    /**
     * Gets dynamic URL suffix based on account UID or override settings
     * Priority: account UID > override URL > default id
     */
    private String resolveSuffix() {
        // A non-empty UID wins even when extractSuffix returns an empty string for it; the
        // override and the default id are then not used.
        String suffix;
        String uid = UserStore.getUid();
        if (!TextUtils.isEmpty(uid)) {
            suffix = extractSuffix(uid);
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + suffix);
        } else {
            if (overrideUrl != null) {
                suffix = overrideUrl;
                Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + suffix);
            } else {
                suffix = device.IdUtil.getDefaultId();
                Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + suffix);
            }
        }
        return suffix;
    }

    /**
     * Returns the last separator-delimited segment of the UID only when the UID splits into at
     * least two parts and that segment passes IdUtil.isValidId, otherwise an empty string; for
     * segments x and y, y is returned if valid.
     */
    private String extractSuffix(String uid) {
        if (TextUtils.isEmpty(uid)) return "";
        String suffix = "";
        if (!TextUtils.isEmpty(uid) && uid.contains(strings.StringDecoder.decode(new byte[]{}, ""))) {
            // split takes a regular expression, so the separator string is matched as a pattern.
            String[] uids = uid.split(strings.StringDecoder.decode(new byte[]{}, ""));
            if (uids.length > 1) {
                String last = uids[uids.length - 1];
                if (device.IdUtil.isValidId(last)) {
                    suffix = last;
                }
            }
        }
        return suffix;
    }

    private boolean hasOverrideUrl = false;
    private ManagedSocket currentSocket;

    /**
     * Builds the server URLs (again after an override was set) and hands them to the connector
     */
    public void connect() {
        // An override URL changes the suffix, so the cached URLs are discarded and rebuilt.
        if (hasOverrideUrl) {
            urls = null;
        }

        if (urls == null) {
            urls = new String[config.ServerConfig.getInstance().getHosts().length];
            String urlPath = strings.StringDecoder.decode(new byte[]{}, "");
            // The path differs when the device is not on Wi-Fi; it is baked into the cache, so a
            // later network change has no effect until the URLs are rebuilt.
            if (!util.ConnectivityUtil.isWifi(report.AppContext.getContext())) {
                urlPath = strings.StringDecoder.decode(new byte[]{}, "");
            }
            for (int i = 0; i < urls.length; i++) {
                urls[i] = config.ServerConfig.getInstance().getHosts()[i] + urlPath;

                if (settings.FeatureFlags.getInstance().isSuffixEnabled()) {
                    urls[i] += strings.StringDecoder.decode(new byte[]{}, "");
                    urls[i] += resolveSuffix();
                }

                // Which string is appended for the extra parameter depends on whether the suffix
                // was already added.
                if (settings.FeatureFlags.getInstance().isExtraParamEnabled()) {
                    if (settings.FeatureFlags.getInstance().isSuffixEnabled()) {
                        urls[i] += strings.StringDecoder.decode(new byte[]{}, "");
                    } else {
                        urls[i] += strings.StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }
        }
        // currentSocket is cleared before the old socket is recycled, so any callbacks the old
        // socket still delivers fail the identity checks and are ignored.
        ManagedSocket old = currentSocket;
        currentSocket = null;
        if (old != null) old.recycle();

        stats.ConnectStats.getInstance().onConnectStart();
        connection.SocketConnector.getInstance().connect(urls, new connection.SocketConnector.Callback() {
            @Override
            public void onConnected(ManagedSocket socket, Response response) {
                Log.v(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
                stats.ConnectStats.getInstance().onConnectSuccess();

                // A successful connect consumes the override; later connects reuse the cached URLs
                // that were built with it.
                hasOverrideUrl = false;
                overrideUrl = null;

                url = socket.getUrl();
                // Set before onOpen runs so that its currentSocket check passes for this socket.
                currentSocket = socket;
                socket.setListener(SocketManager.this);
                SocketManager.this.onOpen(socket, response);
            }

            @Override
            public void onAllFailed() {
                // currentSocket is null here, so a null socket passes the check in onClosed and
                // SOCKET_CLOSED is posted.
                SocketManager.this.onClosed(null, 0, "");
            }
        });
    }

    /**
     * Send a string to server
     */
    boolean send(String msg) {
        // Returns false without sending when no socket is open.
        if (currentSocket == null) return false;
        return currentSocket.send(msg);
    }

    /**
     * Sends a message object to the server using JSON serialization
     * Other message types are only sent when the session allows it
     */
    public boolean sendMessage(DorreFen.Message m) {
        // Login and register requests are sent whatever the session state; anything else returns
        // false until SessionState reports a logged-in session.
        if (m instanceof request.LoginRequest || m instanceof RegisterRequest || SessionState.getInstance().isLoggedIn()) {
            return send(GsonHolder.getGson().toJson(m));
        }
        return false;
    }

    /** Callback khi kết nối server thành công */
    @Override
    public void onOpen(WebSocket socket, Response response) {
        // Ignores callbacks from any socket other than the current one.
        if (currentSocket != socket) return;
        DebugLog.d(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.SOCKET_CONNECTED, null);
    }

    /** Callback NHẬN message từ server */
    @Override
    public void onMessage(WebSocket socket, String msg) {
        if (currentSocket != socket) return;
        DebugLog.d(TAG, strings.StringDecoder.decode(new byte[]{}, ""));

        // Parse JSON message từ Gson
        protocol.IncomingMessage message = GsonHolder.getGson().fromJson(msg, protocol.IncomingMessage.class);
        // Keeps the unparsed text next to the parsed fields for subscribers.
        message.rawJson = msg;
        LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.SOCKET_MESSAGE, message);
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        // Only logged; the socket stays current until onClosed or onFailure arrives.
        if (currentSocket != socket) return;
        DebugLog.d(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
    }

    /** Callback khi mất kết nối */
    @Override
    public void onClosed(WebSocket socket, int code, String err) {
        if (currentSocket != socket) return;
        onClosed();
        DebugLog.d(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.SOCKET_CLOSED, null);
    }

    private void onClosed() {
        // Once this is null, send returns false and nothing can be delivered until connect
        // succeeds again.
        currentSocket = null;
    }

    /**
     * Used as the URL suffix only when there is no UID; cleared after a successful connect.
     */
    private String overrideUrl = null;

    /** Callback khi LỖI mạng */
    @Override
    public void onFailure(WebSocket socket, Throwable err, Response response) {
        // Handled the same as onClosed, except that subscribers get SOCKET_FAILURE instead of
        // SOCKET_CLOSED.
        if (currentSocket != socket) return;
        onClosed();
        DebugLog.d(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.SOCKET_FAILURE, null);
    }

    public void setOverrideUrl(String overrideUrl) {
        // Takes effect on the next connect, which rebuilds the URLs because of this flag.
        hasOverrideUrl = true;
        this.overrideUrl = overrideUrl;
    }
}
