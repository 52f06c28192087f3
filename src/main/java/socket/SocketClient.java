/*
 * Owns the single WebSocket session used for the connection. connect builds one URL per configured
 * host, hands the list to SocketConnector, and adopts whichever socket succeeds as the current
 * session. Each listener callback first checks that it came from the current session and then
 * forwards to SessionCallbacks. A close or failure also clears the session, posts a bus event and
 * reports the error. setCustomUrl must be called before connect for the resolved segment to appear
 * in the built URLs.
 */
package socket;

import callback.SessionCallbacks;

import SoltaTro.UserStore;

import DorreFen.Message;

import okio.ByteString;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.text.TextUtils;
import android.util.Log;

import messages.AuthMessage;
import messages.HeartbeatMessage;

import connection.ManagedSocket;
import connection.SocketConnector;

import stats.ConnectStats;


import common.CrashReporter;
import util.GsonHolder;
import common.DebugLog;
import app.UrlParams;

public class SocketClient extends WebSocketListener {
    private static String TAG = "";
    private static SocketClient instance;
    /**
     * Address of the socket that last connected, copied from it in onConnected.
     */
    private String url = "";
    private ManagedSocket session;
    
    public String getUrl() {
        return url;
    }
    
    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }
    
    static {
        TAG = codec.StringDecoder.decode(new byte[] {}, "");
    }
    
    public void init() {
        SessionCallbacks.getInstance().init();
    }
    
    /**
     * Picks the value appended to each URL when a custom URL is requested. A valid id parsed from
     * the user uid comes first, then the value given to setCustomUrl, then the device default id.
     */
    private String resolveUrl() {
        String wskUrl = "";
        String uid = UserStore.getUid();
        if (!TextUtils.isEmpty(uid)) {
            wskUrl = extractUrl(uid);
            Log.v(TAG, codec.StringDecoder.decode(new byte[] {}, "") + wskUrl);
        } else {
            if (customUrl != null) {
                wskUrl = customUrl;
                Log.v(TAG, codec.StringDecoder.decode(new byte[] {}, "") + wskUrl);
            } else {
                wskUrl = device.IdUtil.getDefaultId();
                Log.v(TAG, codec.StringDecoder.decode(new byte[] {}, "") + wskUrl);
            }
        }
        return wskUrl;
    }
    
    /**
     * Returns the last piece of the uid split on the decoded separator, but only when the uid
     * contains that separator, splits into at least two pieces, and the last piece passes
     * IdUtil.isValidId. Otherwise it returns an empty string.
     */
    private String extractUrl(String uid) {
        String wskUrl = "";
        if (TextUtils.isEmpty(uid)) {
            return wskUrl;
        }
        if (!TextUtils.isEmpty(uid) && uid.contains(codec.StringDecoder.decode(new byte[] {}, ""))) {
            String[] tmps = uid.split(codec.StringDecoder.decode(new byte[] {}, ""));
            if (tmps.length > 1) {
                String url = tmps[tmps.length - 1];
                if (device.IdUtil.isValidId(url)) {
                    return url;
                }
            }
        }
        return wskUrl;
    }
    
    private boolean useCustomUrl = false;
    private String customUrl = null;
    
    /**
     * Cached across connect calls; connect rebuilds it only when it is null or a custom URL is
     * pending.
     */
    String[] urls;
    
    public void connect() {
        if (useCustomUrl) {
            urls = null;
        }
        if (urls == null) {
            // One entry per host: the host, then a Wi-Fi or non-Wi-Fi segment, then the resolved
            // id when a custom URL is set, then the shared query params.
            urls = new String[config.ServerConfig.getInstance().getHosts().length];
            String defNetwork = util.ConnectivityUtil.isWifi(lanteRel.AppCore.getContext()) ? codec.StringDecoder.decode(
                new byte[] {},
                "") : codec.StringDecoder.decode(
                new byte[] {},
                "");
            for (int i = 0; i < urls.length; i++) {
                urls[i] = "" + config.ServerConfig.getInstance().getHosts()[i] + defNetwork + codec.StringDecoder.decode(
                    new byte[] {},
                    "") + (useCustomUrl ? resolveUrl() : "") + codec.StringDecoder.decode(
                    new byte[] {},
                    "") + UrlParams.getParams();
                DebugLog.d(TAG, urls[i]);
            }
        }
        // The field is cleared before the old socket is recycled, so that socket's late callbacks
        // fail the identity check and are ignored.
        ManagedSocket oldSession = session;
        session = null;
        if (oldSession != null) {
            oldSession.recycle();
        }
        ConnectStats.getInstance().onConnectStart();
        SocketConnector.getInstance().connect(urls, new SocketConnector.Callback() {
            @Override
            public void onConnected(ManagedSocket s, Response info) {
                Log.v(codec.StringDecoder.decode(new byte[] {}, ""), codec.StringDecoder.decode(new byte[] {}, ""));
                ConnectStats.getInstance().onConnectSuccess();
                // A successful connect consumes the custom URL, so the next connect reuses the
                // cached array without rebuilding it.
                useCustomUrl = false;
                customUrl = null;
                url = s.getUrl();
                session = s;
                // session is assigned before onOpen is called, so onOpen's identity check passes.
                s.setListener(SocketClient.this);
                onOpen(s, info);
            }
            
            @Override
            public void onAllFailed() {
                // session is still null here, so passing null satisfies onClosed's check and the
                // failure is reported like a normal close with code 0.
                onClosed(null, 0, "");
            }
        });
    }
    
    boolean send(String message) {
        WebSocket s = session;
        if (s == null) {
            return false;
        }
        return s.send(message);
    }
    
    public boolean sendMessage(Message msg) {
        // Auth and heartbeat messages may go out before the connection manager reports connected;
        // every other message is refused until then.
        if (!(msg instanceof AuthMessage) && !(msg instanceof HeartbeatMessage)) {
            if (!ConnectionManager.getInstance().isConnected()) {
                return false;
            }
        }
        return send(GsonHolder.getGson().toJson(msg));
    }
    
    public boolean sendBytes(byte[] msg) {
        // Any exception raised while sending also yields false.
        try {
            ManagedSocket s = session;
            if (s == null) {
                return false;
            }
            return s.send(ByteString.of(msg));
        } catch (Exception e) {
        }
        return false;
    }
    
    @Override
    public void onOpen(WebSocket sess, Response resp) {
        // Events from a socket that is no longer current are dropped.
        if (session != sess) {
            return;
        }
        DebugLog.d(TAG, codec.StringDecoder.decode(
            new byte[] {},
            ""));
        SessionCallbacks.getInstance().onSessionOpen();
    }
    
    @Override
    public void onMessage(WebSocket session, ByteString bmsg) {
        if (session != this.session) {
            return;
        }
        SessionCallbacks.getInstance().onSessionMessage(bmsg);
    }
    
    @Override
    public void onClosing(WebSocket sess, int code, String reason) {
        if (session != sess) {
            return;
        }
        DebugLog.d(TAG, codec.StringDecoder.decode(
            new byte[] {},
            ""));
    }
    
    @Override
    public void onClosed(WebSocket sess, int code, String reason) {
        if (session != sess) {
            return;
        }
        // The session is cleared first, so later sends return false at once and repeated callbacks
        // from this socket are ignored.
        onClosed();
        DebugLog.d(TAG, codec.StringDecoder.decode(
            new byte[] {},
            "") + code + reason);
        SessionCallbacks.getInstance().onSessionClosed(code, reason);
        LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.CONNECTION_LOST, null);
        CrashReporter.reportError(codec.StringDecoder.decode(
            new byte[] {},
            "") + code + reason);
    }
    
    @Override
    public void onFailure(WebSocket sess, Throwable t, Response resp) {
        if (session != sess) {
            return;
        }
        // Same order as onClosed, but it posts CONNECTION_ERROR and reports the throwable's
        // message.
        onClosed();
        DebugLog.d(TAG, codec.StringDecoder.decode(
            new byte[] {},
            ""));
        SessionCallbacks.getInstance().onSessionFailed(codec.StringDecoder.decode(
            new byte[] {},
            ""));
        LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.CONNECTION_ERROR,
            null);
        CrashReporter.reportError(codec.StringDecoder.decode(
            new byte[] {},
            "")
            + t.getMessage());
    }
    
    private void onClosed() {
        session = null;
    }
    
    /**
     * Takes effect on the next connect, which rebuilds the URLs; resolveUrl only falls back to
     * this value when the user uid is empty.
     */
    public void setCustomUrl(String _url) {
        useCustomUrl = true;
        customUrl = _url;
    }
}
