/*
 * Drives one login session over the socket. onSessionOpen sends an AuthMessage with the user id.
 * Every incoming message is parsed from UTF-8 JSON with Gson and posted to the event bus, and a
 * login reply also marks the connection CONNECTED and starts a heartbeat every 30 seconds. A close
 * or failure stops the heartbeat and marks the state FAILED, and a close with the mismatch reason
 * also blocks reconnects first.
 */
package callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import DorreFen.Message;
import DorreFen.MessageTypes;
import SoltaTro.UserStore;
import messages.AuthMessage;
import messages.HeartbeatMessage;
import okio.ByteString;
import socket.ConnectionConstants;
import socket.ConnectionManager;
import socket.SocketClient;

/**
 * The session on socket.SocketClient: logs in when the socket opens, keeps it alive with heartbeats,
 * hands each server message to the event bus and keeps ConnectionManager's state.
 */
public class SessionCallbacks {
    /**
     * 30,000 ms, that is one heartbeat every 30 seconds.
     */
    private static final long HEARTBEAT_MS = 30_000;
    private static SessionCallbacks instance;
    /**
     * Bound to the main looper, so heartbeats are sent from the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            SocketClient.getInstance().sendMessage(new HeartbeatMessage());
            // Reschedules itself, so it repeats until removeCallbacks stops it.
            handler.postDelayed(this, HEARTBEAT_MS);
        }
    };

    public static synchronized SessionCallbacks getInstance() {
        if (instance == null) {
            instance = new SessionCallbacks();
        }
        return instance;
    }

    public void init() {
        // Only creates the ConnectionManager singleton early; the result is unused.
        ConnectionManager.getInstance();
    }

    public void onSessionOpen() {
        SocketClient.getInstance().sendMessage(new AuthMessage(UserStore.getUid()));
    }

    public void onSessionMessage(ByteString bytes) {
        Message msg = new com.google.gson.Gson().fromJson(bytes.string(StandardCharsets.UTF_8), Message.class);
        // Gson returns null for an empty body, which is dropped here.
        if (msg == null) {
            return;
        }
        if (MessageTypes.S2C_REG_LOGIN.equals(msg.type)) {
            ConnectionManager.getInstance().setState(ConnectionManager.State.CONNECTED);
            // Removing first means a repeated login reply restarts the single heartbeat instead of
            // adding a second one.
            handler.removeCallbacks(heartbeat);
            handler.postDelayed(heartbeat, HEARTBEAT_MS);
        }
        LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.SERVER_MESSAGE, msg);
    }

    public void onSessionClosed(int code, String reason) {
        if (!TextUtils.isEmpty(reason) && reason.equals(ConnectionConstants.CFC_MISMATCH_REASON)) {
            policy.ReconnectPolicy.getInstance().block();
        }
        // After a close, the same teardown as a failure runs.
        onSessionFailed(reason);
    }

    public void onSessionFailed(String reason) {
        handler.removeCallbacks(heartbeat);
        ConnectionManager.getInstance().setState(ConnectionManager.State.FAILED);
    }
}
