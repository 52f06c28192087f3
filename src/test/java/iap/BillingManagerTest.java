package iap;

import static org.junit.Assert.assertTrue;
import static socket.SocketClientsTest.await;

import com.android.billingclient.api.BillingClient;
import com.flurry.android.sdk.AppsFlyerCallbackManager;
import com.flurry.android.sdk.AppsFlyerClientListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import CyvoRio.AdSdkBridge;
import app.GameActivity;
import app.Launch;

/**
 * On the new stack, started in the README start's order (the host's settings, the Application, the
 * launcher through create/start/resume, then the game's calls through the bridge): the user's products are priced
 * for the game, and a paid purchase's receipt goes to the game server for verification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Launch.HostApp.class)
public class BillingManagerTest {
    final List<String> details = new CopyOnWriteArrayList<>();

    @Test
    public void userProductsPricedAndReceiptSent() throws Exception {
        AppsFlyerCallbackManager.SetAppsFlyerClientListener(new AppsFlyerClientListener() {
            public void onStuffTurnChanged(boolean on) { }
            public void onInviteCode(String c) { }
            public void onBillingIapItemDetails(String j) { details.add(j); }
            public void onBillingIapUnconsumedItemUpdated(String j) { }
            public void onBillingSubscribeItemDetails(String j) { }
            public void onBillingSubscribeUpdated(String j) { }
        });
        Robolectric.buildActivity(GameActivity.class).create().start().resume();
        AdSdkBridge.setUserInfo("{\"uid\":\"u1\",\"token\":\"t1\",\"config\":{\"billing\":{\"consumables\":[{\"productId\":\"gem_pack\"}]}}}");
        await(() -> details.stream().anyMatch(j -> j.contains("gem_pack") && j.contains("$")));

        BillingClient.paidForTests = true;
        AdSdkBridge.launchBillingFlow("gem_pack");
        await(() -> Launch.HostApp.gameServer.receipts.size() == 1);
        assertTrue(Launch.HostApp.gameServer.receipts.get(0).contains("gem_pack"));
        BillingClient.paidForTests = false;
        Launch.HostApp.gameServer.stop(1000);
    }
}
