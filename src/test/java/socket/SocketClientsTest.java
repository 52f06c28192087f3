/*
 * Starts a GameServer for each test and drives three clients against it. network.SocketManager and
 * this package's SocketManager send JSON, SocketClient sends binary messages, and ChannelManager
 * makes route requests. Results are observed as EventBus events collected into a list and waited
 * for with await, which ReconnectManagerTest also uses together with startServer. Hosts and port
 * are static, and so is AppCore.autoConnect, so tearDown resets hosts and autoConnect after each
 * test.
 */
package socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import DorreFen.Message;
import LanvoTra.EventBus;
import LanvoTra.EventType;
import gameserver.GameServer;
import model.MessageEnvelope;
import model.RequestData;
import protocol.IncomingMessage;

/** Each client connects to the game server replacement, logs in, sends and receives; a push reaches the bus once. */
@RunWith(RobolectricTestRunner.class)
public class SocketClientsTest {
    /**
     * Static so that a restarted server reuses the earlier port: 0 at first, then the port the
     * running server reports.
     */
    static int port;
    GameServer server;
    /**
     * A copy-on-write list, so appends from other threads and the reads in await do not conflict.
     */
    final List<Object> events = new CopyOnWriteArrayList<>();

    static GameServer startServer() throws Exception {
        GameServer s = new GameServer(port);
        String url = s.begin();
        port = s.getPort();
        // Points ServerConfig at the new server and sets both app contexts, so clients that
        // connect afterwards reach this server.
        config.ServerConfig.getInstance().setHosts(url);
        Application application = RuntimeEnvironment.getApplication();
        report.AppContext.init(application);
        lanteRel.AppCore.setContext(application);
        return s;
    }

    /** Runs the main looper until cond holds (10 ms steps, 5 s at most), then asserts it. */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Checks again after the loop, so a timeout fails with an assertion instead of returning
        // silently.
        assertTrue(cond.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(1000);
        config.ServerConfig.getInstance().setHosts(); // later tests' app starts connect to no stale host
        lanteRel.AppCore.autoConnect = false;
    }

    private void listen(EventType... keys) {
        for (EventType key : keys) {
            // Each subscription records key:text, so the checks compare plain strings.
            EventBus.getInstance().subscribe((k, v) -> events.add(k + ":" + text(v)), key);
        }
    }

    private static String text(Object v) {
        // Message prints as type/payload and MessageEnvelope as route/content; anything else goes
        // through String.valueOf, so a null becomes null.
        if (v instanceof Message) return ((Message) v).type + "/" + ((Message) v).payload;
        if (v instanceof MessageEnvelope) return ((MessageEnvelope) v).route + "/" + ((MessageEnvelope) v).content;
        return String.valueOf(v);
    }

    private static Message echo(String payload) {
        Message m = new Message();
        // The server answers this type with a message whose type prints as S2C_echo, as the checks
        // below expect.
        m.type = DorreFen.EchoTypes.C2S_ECHO;
        m.payload = payload;
        return m;
    }

    // both the JSON client (an IncomingMessage) and the route client (a MessageEnvelope) post SOCKET_MESSAGE: each
    // message reaches the subscribers after the JSON client's session state
    @Test
    public void jsonClientLogsInAndEchoes() throws Exception {
        network.SocketManager sm = network.SocketManager.getInstance();
        sm.init();
        listen(EventType.SOCKET_MESSAGE);
        sm.connect();
        await(() -> network.SessionState.getInstance().isLoggedIn());
        assertTrue(sm.sendMessage(echo("hi")));
        // The echo comes back as SOCKET_MESSAGE carrying the same payload.
        await(() -> events.contains("SOCKET_MESSAGE:S2C_echo/hi"));

        // The route client connects to the same server; its envelope has no route, so its text
        // begins with null/ before the content.
        SocketManager.getInstance().connect();
        await(() -> user.UserManager.getInstance().isLoggedIn());
        SocketManager.getInstance().sendText(util.GsonHolder.getGson().toJson(echo("route")));
        await(() -> events.stream().anyMatch(e -> e.toString().startsWith("SOCKET_MESSAGE:null/") && e.toString().contains("route")));
    }

    @Test
    public void binaryClientLogsInAndEchoes() throws Exception {
        SocketClient.getInstance().init();
        listen(EventType.SERVER_MESSAGE);
        ConnectionManager.getInstance().connect();
        await(() -> ConnectionManager.getInstance().isConnected());
        assertTrue(SocketClient.getInstance().sendMessage(echo("bin")));
        await(() -> events.contains("SERVER_MESSAGE:S2C_echo/bin"));

        // a custom id set before a new connect goes into the URL (no uid here)
        config.ServerConfig.getInstance().setHosts("ws://127.0.0.1:" + port + "/");
        SocketClient.getInstance().setCustomUrl("42");
        SocketClient.getInstance().connect();
        await(() -> SocketClient.getInstance().getUrl().contains("/42?"));
    }

    @Test
    public void routeClientRequestsAndGetsOnePush() throws Exception {
        SocketManager.getInstance().init();
        listen(EventType.CHANNEL_PUSH);
        SocketManager.getInstance().connect();
        await(() -> user.UserManager.getInstance().isLoggedIn());
        List<MessageEnvelope> answers = new CopyOnWriteArrayList<>();
        // The answer callback must receive exactly one envelope, routed back as order.create.
        assertTrue(ChannelManager.getInstance().send("order.create", new RequestData(), answers::add));
        await(() -> answers.size() == 1);
        assertEquals("order.create", answers.get(0).route);

        // push must report 1 with only the route client connected.
        assertEquals(1, server.push("", new JSONObject().put("gift", 7)));
        await(() -> !events.isEmpty());
        // A 200 ms pause after the first event gives any duplicate delivery time to arrive, so the
        // list check proves exactly one push.
        Thread.sleep(200);
        assertEquals(List.of("CHANNEL_PUSH:/{\"gift\":7}"), events);
    }
}
