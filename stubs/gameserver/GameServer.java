// Stands in for the game server behind the socket (not rebuilt): a WebSocket server on 127.0.0.1 (Java-WebSocket)
// that logs sessions in, answers heartbeats, echoes requests on their route and pushes on subscribed routes.
package gameserver;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

public class GameServer extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicLong nextUid = new AtomicLong(1000);

    public GameServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts and waits until it listens; returns the ws:// URL to put in config.ServerConfig. */
    public String begin() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(ConcurrentHashMap.newKeySet());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        onMessage(conn, StandardCharsets.UTF_8.decode(message).toString());
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        try {
            JSONObject in = new JSONObject(text);
            String type = in.optString("type");
            switch (type) {
                case "handshake": onHandshake(conn, in); break;
                case "heartbeat": reply(conn, new JSONObject().put("type", "heartbeat")); break;
                case "subscribe": onSubscribe(conn, in); break;
                case "request": onRequest(conn, in); break;
                case "C2S_reg_login": onLogin(conn, in); break;
                case "C2S_heartbeat": answer(conn, "S2C_heartbeat", String.valueOf(System.currentTimeMillis())); break;
                default: onEcho(conn, type, in); break;
            }
        } catch (Exception e) {
            conn.close(1003, "bad message");
        }
    }

    /** Route protocol: the handshake answer carries the heartbeat interval in seconds. */
    protected void onHandshake(WebSocket conn, JSONObject in) throws Exception {
        reply(conn, new JSONObject().put("type", "handshake").put("sys", new JSONObject().put("heartbeat", 30)));
    }

    protected void onSubscribe(WebSocket conn, JSONObject in) {
        Set<String> routes = conn.getAttachment();
        routes.add(in.optString("route"));
    }

    /** Route protocol: a request is answered on its route with its id and its own body. */
    protected void onRequest(WebSocket conn, JSONObject in) throws Exception {
        reply(conn, new JSONObject().put("type", "response").put("id", in.optInt("id"))
                .put("route", in.opt("route")).put("body", in.opt("body")));
    }

    /** Typed messages: a known uid logs in as itself; an empty one is registered under a new uid. */
    protected void onLogin(WebSocket conn, JSONObject in) {
        String uid = in.optString("payload");
        answer(conn, "S2C_reg_login", uid.isEmpty() ? String.valueOf(nextUid.incrementAndGet()) : uid);
    }

    /** Typed messages: any other C2S_x comes back as S2C_x with the same payload. */
    protected void onEcho(WebSocket conn, String type, JSONObject in) {
        if (type.startsWith("C2S_")) {
            answer(conn, "S2C_" + type.substring(4), in.optString("payload", null));
        }
    }

    /** Sends a push on the route to every connection subscribed to it; returns how many got it. */
    public int push(String route, JSONObject body) throws Exception {
        String frame = new JSONObject().put("type", "push").put("route", route).put("body", body).toString();
        int sent = 0;
        for (WebSocket conn : getConnections()) {
            Set<String> routes = conn.getAttachment();
            if (routes != null && routes.contains(route)) {
                conn.send(frame);
                sent++;
            }
        }
        return sent;
    }

    /** Closes every open connection, as a server restart or network drop would. */
    public void dropAll() {
        for (WebSocket conn : getConnections()) {
            conn.close(1001, "going away");
        }
    }

    private static void reply(WebSocket conn, JSONObject out) {
        conn.send(out.toString());
    }

    /** Typed answers go out as a text frame and the same JSON as a binary frame: the JSON client reads text,
     *  the binary client reads binary. */
    private static void answer(WebSocket conn, String type, String payload) {
        try {
            String json = new JSONObject().put("type", type).put("payload", payload).toString();
            conn.send(json);
            conn.send(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }
}
