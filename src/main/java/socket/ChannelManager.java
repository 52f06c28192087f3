/*
 * Routes channel traffic through the socket client that SocketManager holds. Subscriptions and
 * route requests are both handed to that client, and each reply body is wrapped in a
 * MessageEnvelope that carries the topic or route it came from. Pushes on subscribed topics are
 * posted to the event bus, while replies to requests go to the caller's ResponseCallback. send and
 * subscribeDefaults first check that a client exists, so calling them before
 * SocketManager.connect() does nothing or returns false.
 */
package socket;

import android.util.Log;

import connection.ResponseCallback;

import LanvoTra.EventListener;
import LanvoTra.EventType;

import listener.MessageCallback;

import model.MessageEnvelope;
import model.RequestData;

import protocol.Packet;

import strings.StringDecoder;

import user.UserManager;

import util.GsonHolder;

public class ChannelManager implements EventListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ChannelManager instance = null;

    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    public void init() {
    }

    /**
     * This only checks that SocketManager.connect has created a client, not that the connection is
     * open.
     */
    private boolean isAvailable() {
        return SocketManager.getInstance().getClient() != null;
    }

    /**
     * 订阅频道
     */
    private void subscribe(String topic, MessageCallback callback) {
        // With no client, the subscription is dropped without any error.
        if (!isAvailable()) {
            return;
        }
        SocketManager.getInstance().getClient().subscribe(topic, callback);
    }

    /**
     * 订阅并转发channel消息
     */
    private void subscribeTopic(final String topic) {
        // This method does no availability check of its own, so a client must already exist.
        // subscribeDefaults ensures this; otherwise getClient() returns null and the call throws.
        SocketManager.getInstance().getClient().subscribe(topic, new MessageCallback() {
            @Override
            public void onMessage(Packet.Message msg) {
                try {
                    // Messages with no body are ignored.
                    if (msg == null || msg.getBody() == null) {
                        return;
                    }
                    String json = msg.getBody().toString();
                    MessageEnvelope protocol = new MessageEnvelope();
                    protocol.content = json;
                    protocol.route = topic;

                    // The same envelope object is posted under both event types, so listeners of
                    // either type get the same content and topic.
                    LanvoTra.EventBus.getInstance().post(EventType.CHANNEL_MESSAGE, protocol);
                    LanvoTra.EventBus.getInstance().post(EventType.CHANNEL_PUSH, protocol);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * SocketManager.connect calls this after creating the new client and before client.connect(),
     * so the topics are registered on the fresh client.
     */
    public void subscribeDefaults() {
        if (!isAvailable()) {
            return;
        }
        subscribeTopic(StringDecoder.decode(new byte[]{}, ""));
        subscribeTopic(StringDecoder.decode(new byte[]{}, ""));
        subscribeTopic(StringDecoder.decode(new byte[]{}, ""));
        subscribeTopic(StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onEvent(EventType name, Object msg) {
    }

    /**
     * 通过通道向指定路由发送请求
     */
    public boolean send(final String route, RequestData data, final ResponseCallback callback, boolean bCheckLoginStatus) {

        if (!isAvailable()) {
            return false;
        }

        // When the check is requested and the user is logged out, nothing is sent and false is
        // returned.
        if (bCheckLoginStatus && !UserManager.getInstance().isLoggedIn()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        // The request object is serialized with the shared Gson instance, and the boolean returned
        // by client.request becomes this method's result.
        String json = GsonHolder.getGson().toJson(data);
        return SocketManager.getInstance().getClient().request(route, json, new MessageCallback() {
            @Override
            public void onMessage(Packet.Message msg) {
                try {
                    if (msg == null || msg.getBody() == null) {
                        return;
                    }
                    // 最后一个参数，把返回的实际数据外部封装一个服务器消息信封
                    String json = msg.getBody().toString();
                    MessageEnvelope protocol = new MessageEnvelope();
                    protocol.content = json;
                    protocol.route = route;
                    // A null callback is allowed; the reply is still unwrapped and then dropped.
                    if (callback != null) {
                        callback.onResponse(protocol);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * This overload always requires the user to be logged in.
     */
    public boolean send(final String route, RequestData data, final ResponseCallback callback) {
        return send(route, data, callback, true);
    }
}
