package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static socket.SocketClientsTest.await;

import com.android.billingclient.api.BillingClient;
import com.flurry.android.sdk.AppsFlyerCallbackManager;
import com.flurry.android.sdk.AppsFlyerClientListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import CyvoRio.AdSdkBridge;
import app.GameActivity;
import app.Launch;
import gameserver.GameServer;

/**
 * On the legacy stack, started in the README start's order (the host's settings, the Application, then
 * the launcher through create/start/resume, then the game's calls through the bridge).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BillingManagerTest.LegacyHostApp.class)
public class BillingManagerTest {
    /** The README's start with the host's stack setting on the legacy stack. */
    public static class LegacyHostApp extends Launch.HostApp {
        @Override
        public void onCreate() {
            core.SdkConfig.newSdk = false;
            super.onCreate();
        }
    }

    final List<String> details = new CopyOnWriteArrayList<>();
    final List<String> told = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        BillingClient.paidForTests = false;
        Launch.HostApp.gameServer.stop(1000);
    }

    // one start per JVM, as the app has: the products are priced for the game; a receipt without a server order
    // is refused and told nothing; an unpaid order, then a paid one for the same product: the paid order is the
    // one verified and told, once, and it is consumed once
    @Test
    public void purchasesInTheStartsOrder() throws Exception {
        GameServer server = Launch.HostApp.gameServer;
        server.addProduct(7, "coins_100", false);
        AppsFlyerCallbackManager.SetAppsFlyerClientListener(new AppsFlyerClientListener() {
            public void onStuffTurnChanged(boolean on) { }
            public void onInviteCode(String c) { }
            public void onBillingIapItemDetails(String j) { details.add(j); }
            public void onBillingIapUnconsumedItemUpdated(String j) { told.add(j); }
            public void onBillingSubscribeItemDetails(String j) { }
            public void onBillingSubscribeUpdated(String j) { }
        });
        Robolectric.buildActivity(GameActivity.class).create().start().resume();
        await(() -> details.stream().anyMatch(j -> j.contains("coins_100")));

        BillingClient.paidForTests = true;
        BillingSdk.launchBillingFlow("coins_100");
        await(() -> server.receipts.size() == 1);
        BillingClient.paidForTests = false;
        AdSdkBridge.launchBillingFlow("coins_100", "dev-1");
        await(() -> "created".equals(server.state(501)));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, server.receipts.size());
        assertTrue(told.isEmpty());

        BillingClient.paidForTests = true;
        AdSdkBridge.launchBillingFlow("coins_100", "dev-2");
        await(() -> !told.isEmpty());
        JSONObject order = new JSONArray(told.get(0)).getJSONObject(0);
        long orderId = order.getLong("orderId");
        assertEquals(502, orderId);
        assertEquals("dev-2", order.getString("developerPayload"));
        assertEquals("paid", server.state(orderId));
        assertEquals("created", server.state(501));

        AdSdkBridge.consumeBillingIapPurchase(String.valueOf(orderId));
        await(() -> "consumed".equals(server.state(orderId)));
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(1, told.size());
    }
}
