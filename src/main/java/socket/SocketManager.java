/*
 * Owns the single SocketClient used by ChannelManager and the send helpers. connect() recycles any
 * previous client and builds a new one. It attaches listeners that turn a successful connection
 * into a CONNECTED event, raw text frames into SOCKET_MESSAGE envelopes with no route, and errors
 * into a crash report. It then registers the default channel subscriptions and records
 * connect-start stats before calling client.connect(). The send helpers do nothing while no client
 * exists.
 */
package socket;

import android.util.Log;

import config.AppConfig;

import connection.ConnectListener;
import connection.SocketClient;


import java.nio.ByteBuffer;

import listener.ErrorListener;
import listener.TextMessageListener;

import model.MessageEnvelope;

import stats.ConnectStats;

import org.json.JSONObject;

import proto.ProtoMessage;

import strings.StringDecoder;

import common.CrashReporter;

/**
 * 长连接管理
 */
public class SocketManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static SocketManager instance = null;
    private SocketClient client = null;
    private long timestamp = 0;

    public static SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public void init() {
        ChannelManager.getInstance().init();
    }

    public SocketClient getClient() {
        return client;
    }

    // 时间戳无效时使用当前时间戳
    public long getTimestamp() {
        // Only a positive value counts; for example, 0 falls through to the wall-clock time in
        // milliseconds.
        if (timestamp > 0) {
            return timestamp;
        }
        return System.currentTimeMillis();
    }

    /**
     * 连接socket
     */
    public void connect() {
        // The old client is recycled and its reference cleared first, so only one client is live
        // and ChannelManager always reaches the newest one.
        if (client != null) {
            client.recycle();
            client = null;
        }
        client = new SocketClient();
        // Verbose logging follows the app's debug flag.
        client.setVerboseLogging(AppConfig.getDebug());
        client.setConnectListener(new ConnectListener() {

            @Override
            public void onConnected(SocketClient client, JSONObject data) {

                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                ConnectStats.getInstance().onConnectSuccess();
                // CONNECTED carries a null payload; the handshake JSONObject is not passed on.
                LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.CONNECTED, null);
            }
        });
        client.setMessageListener(new TextMessageListener() {

            @Override
            public void onTextMessage(String msg) {

                try {
                    // Unlike channel envelopes, text frames get no route, only their raw content.
                    MessageEnvelope protocol = new MessageEnvelope();
                    protocol.content = msg;
                    LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.SOCKET_MESSAGE, protocol);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        client.setErrorListener(new ErrorListener() {
            @Override
            public void onError() {
                try {
                    // Any exception from reporting is swallowed, so the error listener never
                    // throws back into the client.
                    CrashReporter.reportError(StringDecoder.decode(new byte[]{}, ""));
                } catch (Exception e) {

                }
            }
        });
        // Subscriptions are registered and connect-start stats recorded before the connection
        // begins, so onConnectSuccess follows a matching start.
        ChannelManager.getInstance().subscribeDefaults();
        ConnectStats.getInstance().onConnectStart();
        client.connect();
    }

    /**
     * Serializes the message to bytes and wraps them for the binary send; the message is dropped
     * when there is no client.
     */
    public void sendBytes(ProtoMessage builder) {
        if (client != null) {
            client.sendBinary(ByteBuffer.wrap(builder.toByteArray()));
        }
    }

    public void sendRaw(int id, String json) {
        if (client != null) {
            // The id and JSON go to the client unchanged.
            client.send(id, json);
        }
    }

    public void sendText(String json) {
        if (client != null) {
            client.sendText(json);
        }
    }

}
