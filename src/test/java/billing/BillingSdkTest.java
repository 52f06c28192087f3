/*
 * Checks BillingSdk against the BillingClient on Robolectric, with one in-app product and one
 * subscription set in setUp. Each test starts from init with a callback that records errors,
 * detail readiness, in-app purchase data and subscription JSON. The main looper is then idled so
 * the detail queries finish. The static paidForTests switch decides whether a launched flow comes
 * back paid or cancelled and is reset after each test, and BillingClient log lines are counted to
 * check how often acknowledge ran.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingSdkTest {
    /**
     * Filled only by the callback: onPurchaseJson goes to subscriptions and onPurchase to
     * purchases, which is how the tests tell the two product groups apart.
     */
    private final List<Integer> errors = new ArrayList<>();
    private final List<String> purchases = new ArrayList<>();
    private final List<String> subscriptions = new ArrayList<>();
    private int detailsReady;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingSdk.init(activity, new BillingCallback() {
            public void onError(int errorCode) { errors.add(errorCode); }
            public void onSkuDetailsReady() { detailsReady++; }
            public void onPurchaseJson(String purchaseJson) { subscriptions.add(purchaseJson); }
            public void onPurchase(String data, String signature) { purchases.add(data); }
        });
        idle();
        // The first array holds in-app ids and the second subscription ids; the tests below query
        // coins_100 and vip_month through the matching group.
        BillingSdk.setSkus(new String[]{"coins_100"}, new String[]{"vip_month"});
        idle();
    }

    @After
    public void tearDown() {
        BillingClient.paidForTests = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts BillingClient log lines equal to the whole message, so a token that appears inside
     * some other message is not counted.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("BillingClient").stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void detailsAndPricesOfBothGroupsReachTheGame() {
        assertTrue(detailsReady > 0);
        assertTrue(BillingSdk.isBillingInitSuccess());
        // The in-app price string starts with a dollar sign, and the subscription has a positive
        // original price in USD.
        assertTrue(BillingSdk.getPrice("coins_100").startsWith("$"));
        assertTrue(BillingSdk.getOriginalPrice("vip_month") > 0);
        assertEquals("USD", BillingSdk.getCurrencyCode("vip_month"));
        assertEquals("vip_month", BillingSdk.getDescription("vip_month"));
    }

    @Test
    public void unpaidPurchaseEndsInErrorAndGrantsNothing() {
        BillingSdk.launchBillingFlow("coins_100");
        idle();
        // With paidForTests false the flow ends in USER_CANCELED, reported once through onError,
        // and nothing is granted.
        assertEquals(List.of(BillingClient.BillingResponseCode.USER_CANCELED), errors);
        assertTrue(purchases.isEmpty());
        assertFalse(BillingSdk.isPurchased("coins_100"));
    }

    @Test
    public void paidPurchaseReachesGameAndIsAcknowledgedOnce() throws Exception {
        BillingClient.paidForTests = true;
        BillingSdk.launchBillingFlow("coins_100");
        idle();
        assertTrue(errors.isEmpty());
        assertEquals(1, purchases.size());
        assertTrue(BillingSdk.isPurchased("coins_100"));
        // The token is read from the purchase data the game received; queryPurchases must then log
        // the acknowledge for that token exactly once.
        String token = new org.json.JSONObject(purchases.get(0)).getString("purchaseToken");
        BillingSdk.queryPurchases();
        idle();
        assertEquals(1, logged("acknowledgePurchase " + token));
    }

    @Test
    public void subscriptionAndUnconsumedPurchaseAreReported() {
        BillingClient.paidForTests = true;
        BillingSdk.launchBillingFlow("coins_100");
        BillingSdk.launchBillingFlow("vip_month");
        idle();
        // The lists are cleared after both launches, so only what queryPurchases reports is
        // checked: the in-app product through onPurchase and the subscription through
        // onPurchaseJson.
        purchases.clear();
        subscriptions.clear();
        BillingSdk.queryPurchases();
        idle();
        assertTrue(purchases.get(0).contains("coins_100"));
        assertTrue(subscriptions.get(0).contains("vip_month"));
    }
}
