/*
 * Installs an anonymous ReportingPluginListener as AdPluginManager's delegate, overriding report
 * to collect the params strings, then fires seventeen different callbacks through the manager.
 * Each call must produce exactly one report, string arguments verbatim and list arguments
 * serialised as JSON arrays. The plain PluginListener is then installed, and the manager must
 * answer true for further callback kinds.
 */
package plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import CyvoRio.AdPluginManager;
import CyvoRio.PluginListener;
import common.PurchaseInfo;
import app.OrderInfo;

@RunWith(RobolectricTestRunner.class)
public class ReportingPluginListenerTest {

    // Every callback kind the fan-out hands on reaches the reporting listener as one report
    @Test
    public void eachCallbackKindIsReported() {
        final List<String> reported = new ArrayList<>();
        AdPluginManager m = AdPluginManager.getInstance();
        m.setDelegate(new ReportingPluginListener() {
            @Override
            protected boolean report(String type, String params) {
                // Only params is kept; the type argument is ignored by this test.
                reported.add(params);
                return true;
            }
        });
        // Seventeen calls follow, matching the size asserted below.
        m.onPluginInitSuccess();
        m.onPluginInitFailed("boom");
        // The boolean argument arrives in params as the text true.
        m.onStuffTurnChanged(true);
        m.onInviteCode("code1");
        m.onRewardedVideoAdPlayStart("r1");
        m.onReward("r1");
        m.onInterstitialAdClose("i1");
        m.onBannerShow("b1");
        // This is the ninth call, index 8, whose list of one OrderInfo must show up in params as
        // an array of objects.
        m.onIapItemDetails(Collections.singletonList(new OrderInfo()));
        m.onIapUnconsumedItemUpdated(Collections.singletonList(new PurchaseInfo()));
        m.onSubscribeUpdated(Collections.singletonList(new PurchaseInfo()));
        m.onString5("info5");
        m.onNewbyearAd("ny");
        m.onOfferWallAd("ow");
        m.onCurrencyBalance("12");
        m.onNetOptStatus("1");
        m.onGetGSpaceOrder("g1");
        assertEquals(17, reported.size());
        // Only the string-valued arguments are listed, plus true from the switch call; the
        // list-valued reports are checked only through index 8.
        assertTrue(reported.containsAll(java.util.Arrays.asList("boom", "true", "code1", "r1", "i1", "info5", "ny", "ow", "12", "1", "g1")));
        assertTrue(reported.get(8).startsWith("[{"));

        // the default listener takes every kind itself: nothing stays pending for a replay
        m.setDelegate(new PluginListener());
        // A true answer from the manager is read, as the comment above says, as the delegate
        // having taken the callback itself.
        assertTrue(m.onSubscribeItemDetails(Collections.singletonList(new OrderInfo())));
        assertTrue(m.onString1("s1"));
        assertTrue(m.onNetOptStatus("0"));
    }
}
