// Stands in for the game server behind the socket (not rebuilt): a WebSocket server on 127.0.0.1 (Java-WebSocket)
// that logs sessions in, answers heartbeats, echoes requests on their route and pushes on subscribed routes.
// Purchases (requests told apart by their body): lists its products, creates order ids, books a receipt to the
// newest open order of the session's user for that product (none: refused), pushes each user's paid orders to
// that user, consumes each order once and answers a bad order id with an error code.
package gameserver;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONObject;

public class GameServer extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicLong nextUid = new AtomicLong(1000);
    private final AtomicLong nextOrder = new AtomicLong(500);
    private final Map<Long, String[]> products = new ConcurrentHashMap<>();
    private final Map<Long, Order> orders = new ConcurrentHashMap<>();
    /** How many receipts were sent for verification, refused ones included. */
    public final List<String> receipts = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A connection's session: the routes it subscribed, the user it logged in as (a route connection, which
     *  does not log in, is its own user). */
    static class Session {
        final Set<String> routes = ConcurrentHashMap.newKeySet();
        volatile Object user = this;
    }

    static class Order {
        final long id;
        final Object user;
        final String productId;
        final String payload;
        String state = "created";
        String token;
        String rawData;

        Order(long id, Object user, String productId, String payload) {
            this.id = id;
            this.user = user;
            this.productId = productId;
            this.payload = payload;
        }
    }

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
        conn.setAttachment(new Session());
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
                case "": onPurchaseMessage(conn, in.optJSONObject("data")); break;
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
        session(conn).routes.add(in.optString("route"));
    }

    /** Route protocol: a request is answered on its route with its id and its own body; a purchase request
     *  with the server's answer. */
    protected void onRequest(WebSocket conn, JSONObject in) throws Exception {
        JSONObject body = in.optJSONObject("body");
        JSONObject answer = body == null ? null : onPurchaseRequest(conn, body);
        reply(conn, new JSONObject().put("type", "response").put("id", in.optInt("id"))
                .put("route", in.opt("route")).put("body", answer != null ? answer : in.opt("body")));
    }

    /** Adds a product the server sells: its goods id and the store's product id. */
    public void addProduct(long goodsId, String productId, boolean subscription) {
        products.put(goodsId, new String[]{productId, subscription ? "subs" : "inapp"});
    }

    private JSONObject onPurchaseRequest(WebSocket conn, JSONObject body) throws Exception {
        if (body.has("types")) {
            JSONArray iap = new JSONArray();
            JSONArray subs = new JSONArray();
            for (Map.Entry<Long, String[]> p : products.entrySet()) {
                JSONObject product = new JSONObject().put("id", p.getKey())
                        .put("platformProduct", new JSONObject().put("productId", p.getValue()[0]));
                (p.getValue()[1].equals("subs") ? subs : iap).put(product);
            }
            return result(0, new JSONObject().put("iapProducts", iap).put("subsProducts", subs));
        }
        if (body.has("goodsId")) {
            String[] product = products.get(body.getLong("goodsId"));
            if (product == null) {
                return result(1, null);
            }
            Order order = new Order(nextOrder.incrementAndGet(), session(conn).user, product[0], body.optString("developerPayload"));
            orders.put(order.id, order);
            return result(0, new JSONObject().put("id", order.id));
        }
        if (body.has("receipt") || body.has("payload")) {
            JSONObject holder = body.has("receipt") ? body.getJSONObject("receipt") : body.getJSONObject("payload");
            Order order = verify(conn, holder.optString("purchaseData"));
            if (order != null && body.has("receipt")) {
                pushPurchases(conn);
            }
            return result(order != null ? 0 : 1, null);
        }
        if (body.has("id")) {
            return result(consume(orderId(body.optString("id"))) ? 0 : 1, null);
        }
        return null;
    }

    /** Typed purchase messages: a verify or a report (by receipt) or a consume (by order id). */
    private void onPurchaseMessage(WebSocket conn, JSONObject data) throws Exception {
        if (data == null) {
            return;
        }
        boolean ok;
        if (data.has("originalJson")) {
            ok = verify(conn, data.getString("originalJson")) != null;
        } else if (data.has("purchaseToken")) {
            ok = verify(conn, new JSONObject().put("productId", data.optString("productId"))
                    .put("purchaseToken", data.optString("purchaseToken")).toString()) != null;
        } else {
            ok = consume(orderId(data.optString("orderId")));
        }
        answer(conn, "", result(ok ? 0 : 1, null).toString());
    }

    /** A receipt is booked to the newest order of the session's user for the receipt's product not yet paid;
     *  without one it is refused. */
    private synchronized Order verify(WebSocket conn, String purchaseData) {
        receipts.add(purchaseData);
        try {
            JSONObject receipt = new JSONObject(purchaseData);
            JSONArray ids = receipt.optJSONArray("productIds");
            String productId = ids != null ? ids.optString(0) : receipt.optString("productId");
            Order order = null;
            for (Order open : orders.values()) {
                if (open.state.equals("created") && open.productId.equals(productId) && open.user.equals(session(conn).user)
                        && (order == null || open.id > order.id)) {
                    order = open;
                }
            }
            if (order != null) {
                order.state = "paid";
                order.token = receipt.optString("purchaseToken");
                order.rawData = purchaseData;
            }
            return order;
        } catch (Exception ignored) {
        }
        return null;
    }

    /** created, paid or consumed; null for an order this server never created. */
    public String state(long orderId) {
        Order order = orders.get(orderId);
        return order == null ? null : order.state;
    }

    /** An order id as sent; -1 (no such order) when it is not a number. */
    private static long orderId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private synchronized boolean consume(long orderId) {
        Order order = orders.get(orderId);
        if (order == null || !order.state.equals("paid")) {
            return false;
        }
        order.state = "consumed";
        return true;
    }

    /** Pushes the paid, unconsumed orders (status 1) of the session's user on the routes the connection subscribed. */
    private void pushPurchases(WebSocket conn) throws Exception {
        JSONArray list = new JSONArray();
        for (Order order : new ArrayList<>(orders.values())) {
            if (order.state.equals("paid") && order.user.equals(session(conn).user)) {
                list.put(new JSONObject().put("id", order.id).put("productId", order.productId).put("status", 1)
                        .put("purchaseToken", order.token).put("developerPayload", order.payload)
                        .put("rawData", order.rawData));
            }
        }
        for (String route : session(conn).routes) {
            conn.send(new JSONObject().put("type", "push").put("route", route)
                    .put("body", new JSONObject().put("purchases", list)).toString());
        }
    }

    private static JSONObject result(int code, JSONObject data) throws Exception {
        return new JSONObject().put("code", code).put("message", code == 0 ? "ok" : "refused").put("data", data);
    }

    /** Typed messages: a known uid logs in as itself; an empty one is registered under a new uid. */
    protected void onLogin(WebSocket conn, JSONObject in) {
        String uid = in.optString("payload");
        session(conn).user = uid.isEmpty() ? String.valueOf(nextUid.incrementAndGet()) : uid;
        answer(conn, "S2C_reg_login", (String) session(conn).user);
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
            Session session = conn.getAttachment();
            if (session != null && session.routes.contains(route)) {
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

    private static Session session(WebSocket conn) {
        return conn.getAttachment();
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
