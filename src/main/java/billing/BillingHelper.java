/*
 * Adapts the app.BillingHelper client to the AppState listener. The single instance from
 * getInstance needs init(activity) before the other calls, which mostly delegate to the wrapped
 * client. registerSkus records two SKU groups and starts a details query for each. Each query that
 * runs clears one group's ready flag and, on success, sets that group's ready and loaded flags.
 * When both groups are ready, the listener receives onSkuDetailsReady. The client's purchase
 * callbacks are routed to onPurchaseJson or onPurchase by the group holding the purchase's first
 * SKU, and non-OK response codes go to onError.
 */
package billing;

import analytics.Analytics;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import strings.StringDecoder;

class BillingHelper implements app.BillingHelper.Listener {

    /**
     * Tag for most of this class's log calls, decoded once at class load.
     */
    private static String TAG = StringDecoder.decode(new byte[] {}, "");

    /**
     * Null until init and again after onDestroy; methods that dereference it without a null check
     * throw NullPointerException outside that window.
     */
    private app.BillingHelper billingClient;
    // "Ready" flags drop to false while a query for that SKU type is running
    private boolean firstSkuReady = true;
    private boolean secondSkuReady = true;
    // "Loaded" flags turn true once a query for that SKU type has succeeded
    private boolean firstSkuLoaded = false;
    private boolean secondSkuLoaded = false;

    /**
     * Registered ids per group; ArraySet drops duplicates, and repeated registerSkus calls
     * accumulate ids.
     */
    private Set<String> firstSkus = new ArraySet<>();
    private Set<String> secondSkus = new ArraySet<>();

    /**
     * Private, so SingletonHolder.INSTANCE is the only instance.
     */
    private BillingHelper() {
    }

    public boolean isBillingInitSuccess() {
        boolean ret = false;
        boolean billingConnected = billingClient != null && billingClient.isConnected();
        // Needs a connected client, and either both groups with no query pending (true before any
        // query ever runs) or both groups loaded at least once. Example: with the second query
        // pending, ready true/false and loaded false/false give false; after both succeed, all
        // four flags are true.
        ret = (billingClient != null) && billingConnected && (firstSkuReady && secondSkuReady || firstSkuLoaded && secondSkuLoaded);
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "")
                + ret + StringDecoder.decode(new byte[] {}, "") + billingConnected
                + StringDecoder.decode(new byte[] {}, "") + firstSkuReady
                + StringDecoder.decode(new byte[] {}, "") + secondSkuReady
                + StringDecoder.decode(new byte[] {}, "") + firstSkuLoaded
                + StringDecoder.decode(new byte[] {}, "") + secondSkuLoaded
        );
        return ret;
    }

    /**
     * Price, currency, micros and title lookups go straight to the client.
     */
    public String getSkuPrice(String sku) { return billingClient.getPrice(sku); }

    public String getSkuCurrency(String s) {
        return billingClient.getCurrencyCode(s);
    }

    public long getSkuPriceMicros(String sku) { return billingClient.getPriceMicros(sku);}

    public String getSkuTitle(String sku) {
        return billingClient.getSkuTitle(sku);
    }

    /**
     * Holder idiom: the JVM initialises SingletonHolder on first access, which gives lazy,
     * thread-safe creation.
     */
    public static BillingHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isFeatureSupported(String skuType) {
        boolean billingSupport = billingClient.isFeatureSupported(skuType);
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + billingSupport);
        return billingSupport;
    }

    public boolean isUpgradeFeasible(String oldSkuId, String skuId, String skuType) {
        boolean feasible = billingClient.isUpgradeFeasible(oldSkuId, skuId, skuType);
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + feasible);
        return feasible;
    }

    /**
     * Each non-null, non-empty array is added to its set and queried, first group before second. A
     * null or empty array leaves that group's flags as they were, so an unregistered group counts
     * as ready.
     */
    public void registerSkus(String[] firstSkus, String[] secondSkus) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        if (firstSkus != null && firstSkus.length > 0) {
            this.firstSkus.addAll(Arrays.asList(firstSkus));
            querySkuDetails(StringDecoder.decode(new byte[] {}, ""), firstSkus);
        }
        if (secondSkus != null && secondSkus.length > 0) {
            this.secondSkus.addAll(Arrays.asList(secondSkus));
            querySkuDetails(StringDecoder.decode(new byte[] {}, ""), secondSkus);
        }
    }

    /**
     * Runs only when a client exists with a setup response code of zero or more; otherwise no flag
     * changes and no callback follow.
     */
    private void querySkuDetails(final String skuType, String[] skuList) {
        if (billingClient != null && billingClient.getSetupResponseCode() > -1) {
           final ArrayList<String> skuNameList = new ArrayList<>(Arrays.asList(skuList));
            // Clearing the flag before the asynchronous query makes isBillingInitSuccess report
            // false while it is outstanding, unless both groups have already loaded.
            if (TextUtils.equals(StringDecoder.decode(new byte[] {}, ""), skuType)) {
                firstSkuReady = false;
            } else {
                secondSkuReady = false;
            }
             billingClient.querySkuDetails(skuType, skuNameList, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    // A null result is treated as success and falls into the else branch.
                    if (billingResult != null && billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.d(StringDecoder.decode(new byte[] {}, ""),
                                StringDecoder.decode(new byte[] {}, "") + skuType
                                        + StringDecoder.decode(new byte[] {}, "") + billingResult.getResponseCode()
                                        + StringDecoder.decode(new byte[] {}, "") + billingResult.getDebugMessage());
                    } else {
                        Log.d(StringDecoder.decode(new byte[] {}, ""),
                                StringDecoder.decode(new byte[] {}, "") + skuType);
                        // A null list only skips this log; the flags are still set below.
                        if (skuDetailsList != null) {
                            Log.d(StringDecoder.decode(new byte[] {}, ""),
                                    StringDecoder.decode(new byte[] {}, "") + skuDetailsList.size());

                        }
                        // A failed query leaves this group's ready flag false, so
                        // onSkuDetailsReady stays silent until a later query for the group
                        // succeeds.
                        if (TextUtils.equals(skuType, StringDecoder.decode(new byte[] {}, ""))) {
                            firstSkuReady = true;
                            firstSkuLoaded = true;
                        } else {
                            secondSkuReady = true;
                            secondSkuLoaded = true;
                        }
                    }
                    // Fires on every response that leaves both groups ready, so a repeated
                    // registerSkus can fire it again; AppState.listener must be set by then.
                    if (firstSkuReady && secondSkuReady) {
                        AppState.listener.onSkuDetailsReady();
                    }
                }
            });
        }
    }

    @Override
    public void onConsumed(String skuType, int responseCode) {
        Log.d(TAG, StringDecoder.decode(new byte[] {}, "") + skuType + StringDecoder.decode(new byte[] {}, "") + responseCode);
    }

    @Override
    public void onPurchased(Purchase purchase) {
        final ArrayList<String> purchaseSkus = purchase.getSkus();
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + purchaseSkus);
        // A purchase with no SKUs is logged and dropped without any callback.
        if (purchaseSkus.isEmpty()) {
            Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
            return;
        }
        // Only the first SKU decides routing.
        final String purchaseSku = purchaseSkus.get(0);
        DebugLog.d(TAG, StringDecoder.decode(new byte[] {}, "") + purchase.toString());
        if (TextUtils.isEmpty(purchaseSku)) {
            Log.e(TAG, StringDecoder.decode(new byte[] {}, ""));
        } else {
            // A purchase that fails isPurchaseValid drops to the first-group test, so it reaches
            // onPurchase only if its SKU is also in the first set. A SKU in neither set gets no
            // callback.
            if (billingClient.isPurchaseValid(purchase) && secondSkus.contains(purchaseSku)) {
                Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                Analytics.track(StringDecoder.decode(new byte[] {}, ""),
                        1, true);
                // Stays empty if parsing or put throws, and onPurchaseJson still receives it.
                String premiumJsonObject = "";
                JSONObject packageNameObject;
                try {
                    // A null AppState.activity throws inside this try and is caught, leaving the
                    // empty string.
                    packageNameObject = new JSONObject(purchase.getOriginalJson());
                    packageNameObject.put(StringDecoder.decode(new byte[] {}, ""),
                            AppState.activity.getPackageName());
                    premiumJsonObject = packageNameObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppState.listener.onPurchaseJson(premiumJsonObject);
            } else if (firstSkus.contains(purchaseSku)) {
                Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                Analytics.track(StringDecoder.decode(new byte[] {},
                        ""), 1, true);
                // Passes the original JSON and signature unchanged, without an isPurchaseValid
                // check here.
                AppState.listener.onPurchase(purchase.getOriginalJson(), purchase.getSignature());
            }
        }
    }

    /**
     * Nothing happens on connection; readiness is reported through the SKU queries.
     */
    @Override
    public void onBillingReady() {
    }

    @Override
    public void onResponseCode(int responseCode) {
        // OK codes are ignored; any other code reaches onError, so AppState.listener must be set.
        if (responseCode != BillingClient.BillingResponseCode.OK) AppState.listener.onError(responseCode);
    }

    public void queryPurchases() {
        // Requires a setup code of exactly OK, a stricter test than querySkuDetails' non-negative
        // check; otherwise it does nothing.
        if (billingClient != null && billingClient.getSetupResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchases();
        }
    }


    public void init(Activity activity) {

        // Replaces the field with a client that reports back to this object; any earlier client is
        // not destroyed here.
        billingClient = new app.BillingHelper(activity, this);
    }

    public void onDestroy(Activity activity) {
        // After this, the null-checked methods do nothing or return false until init runs again.
        if (billingClient != null) {
            billingClient.destroy();
            billingClient = null;
        }
    }

    public boolean isSubscription(String sku) {
        // Tests only second-group membership; false before registerSkus.
        return secondSkus.contains(sku);
    }

    public boolean isPurchased(final String sku) {
        // False whenever no client exists.
        return billingClient != null && billingClient.isPurchased(sku);
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void startPurchase(String sku, String userName, String passThrough) {
        // Ignored when no client exists.
        if (billingClient != null) billingClient.launchSku(sku, userName, passThrough);
    }

    private static final class SingletonHolder {
        static final BillingHelper INSTANCE = new BillingHelper();
    }
}
