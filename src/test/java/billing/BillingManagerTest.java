package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static socket.SocketClientsTest.await;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.BillingClient;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import CyvoRio.AdPluginManager;
import CyvoRio.PluginCallback;
import gameserver.GameServer;

/** J32: order created, receipt verified by the game server, game told once, consumed once; others refused. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    GameServer server;
    final List<List<?>> told = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new GameServer(0);
        server.addProduct(7, "coins_100", false);
        config.ServerConfig.getInstance().setHosts(server.begin());
        Application application = RuntimeEnvironment.getApplication();
        report.AppContext.init(application);
        lanteRel.PelviVel_2.setContext(application);
        AdPluginManager.getInstance().setDelegate((PluginCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PluginCallback.class}, (proxy, m, args) -> {
                    if (m.getName().equals("onList2")) told.add((List<?>) args[0]);
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager.getInstance().init(activity);
        socket.SocketManager.getInstance().init();
        socket.SocketManager.getInstance().connect();
        await(() -> BillingSdk.getOriginalPrice("coins_100") > 0);
    }

    @After
    public void tearDown() throws Exception {
        BillingClient.paidForTests = false;
        server.stop(1000);
    }

    @Test
    public void paidPurchaseIsVerifiedToldOnceAndConsumed() throws Exception {
        BillingClient.paidForTests = true;
        BillingManager.getInstance().launchBillingFlow("coins_100", "p1");
        await(() -> !told.isEmpty());
        JSONObject order = new JSONObject(util.GsonHolder.getGson().toJson(told.get(0).get(0)));
        long orderId = order.getLong("orderId");
        assertEquals("coins_100", order.getString("id"));
        assertEquals("paid", server.state(orderId));

        BillingManager.getInstance().consumeBillingIapPurchase(String.valueOf(orderId));
        await(() -> "consumed".equals(server.state(orderId)));
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(1, told.size());
        assertEquals(1, told.get(0).size());
    }

    @Test
    public void purchaseWithoutServerOrderIsRefused() throws Exception {
        BillingClient.paidForTests = true;
        BillingSdk.launchBillingFlow("coins_100");
        await(() -> server.receipts.size() == 1);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(told.isEmpty());
    }

    @Test
    public void unpaidPurchaseSendsNothingForVerification() throws Exception {
        BillingManager.getInstance().launchBillingFlow("coins_100", "");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("created", server.state(501));
        assertTrue(server.receipts.isEmpty());
        assertTrue(told.isEmpty());
    }
}
