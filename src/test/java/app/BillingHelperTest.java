/*
 * Checks that BillingHelper hands a purchase to its listener after launch, with the BillingClient
 * set to report payments. It also checks that a token is consumed once even when consume is called
 * twice. Product details are queried before launch, and the main looper is idled after each step
 * so the client's asynchronous callbacks have run. The double consume is checked both by the
 * listener getting one OK result and by the client logging one consumeAsync for the token.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    /**
     * Hold the purchases and consume response codes that the listener reports; they are read after
     * the looper idles.
     */
    private final List<Purchase> purchased = new ArrayList<>();
    private final List<Integer> consumed = new ArrayList<>();

    @After
    public void tearDown() {
        // paidForTests is static, so it is reset after each test so that later tests do not see
        // purchases as paid.
        BillingClient.paidForTests = false;
    }

    @Test
    public void paidConsumableIsConsumedOnce() {
        BillingClient.paidForTests = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingHelper helper = new BillingHelper(activity, new BillingHelper.Listener() {
            public void onBillingReady() { }
            public void onConsumed(String purchaseToken, int responseCode) { consumed.add(responseCode); }
            public void onResponseCode(int responseCode) { }
            public void onPurchased(Purchase purchase) { purchased.add(purchase); }
        });
        // Details for gems are queried and loaded before launch asks for the product by its id.
        helper.querySkuDetails("", List.of("gems"), (result, details) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        helper.launch("gems");
        shadowOf(Looper.getMainLooper()).idle();
        String token = purchased.get(0).getPurchaseToken();
        // The same token is consumed twice before the looper runs, so the second call comes while
        // the first is still pending.
        helper.consume(token, "gems");
        helper.consume(token, "gems");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(BillingClient.BillingResponseCode.OK), consumed);
        // The log count shows the client itself was asked to consume once, not just that the
        // listener was told once.
        assertEquals(1, ShadowLog.getLogsForTag("BillingClient").stream()
                .filter(l -> l.msg.equals("consumeAsync " + token)).count());
    }
}
