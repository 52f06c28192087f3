// Stand-in for Google Play Billing Library 4.x (BillingClient). It connects, answers details for the ids it is
// asked about (price derived from the id) and answers UNPAID: no purchases, and every purchase flow ends with
// USER_CANCELED. Only tests set paidForTests; then a purchase flow buys the product and the client keeps it as
// owned (acknowledge, consume, queries and history act on what it bought). Answers come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    private static final String TAG = "BillingClient";
    /** Set by tests only: while false the stand-in answers unpaid. */
    public static boolean paidForTests = false;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private final Map<String, String> typeByToken = new LinkedHashMap<>();
    private final List<Purchase> history = new ArrayList<>();
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult readyResult() {
        return ready ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    /**
     * Unlike Play Billing, setup here always succeeds on the next main-loop turn, and
     * onBillingServiceDisconnected is never called.
     */
    public void startConnection(final BillingClientStateListener listener) {
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The feature argument is ignored: any feature reads as supported once connected, where Play
     * Billing answers FEATURE_NOT_SUPPORTED for those it lacks.
     */
    public BillingResult isFeatureSupported(String feature) {
        return readyResult();
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult result = readyResult();
        final List<SkuDetails> details = new ArrayList<>();
        if (ready) {
            for (String sku : params.skus) {
                // Unlike Play, any id gets details, priced from its hash as one of $0.99 to
                // $99.99: a floorMod of 41 gives 42,000,000 − 10,000 = 41,990,000 micros, shown as
                // $41.99.
                long micros = (Math.floorMod(sku.hashCode(), 100) + 1) * 1_000_000L - 10_000L;
                String price = String.format(Locale.US, "$%.2f", micros / 1e6);
                try {
                    details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.type)
                            .put("price", price).put("price_amount_micros", micros).put("price_currency_code", "USD")
                            .put("title", sku).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        main.post(() -> listener.onSkuDetailsResponse(result, ready ? details : null));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready || params.skuDetails == null) {
            return ready ? result(BillingResponseCode.DEVELOPER_ERROR, "no product") : readyResult();
        }
        Log.i(TAG, "launchBillingFlow " + params.skuDetails.getSku() + (paidForTests ? " (paid)" : " (unpaid)"));
        // No purchase screen opens here: while unpaid, the call reports OK and the listener then
        // gets USER_CANCELED with a null list.
        if (!paidForTests) {
            main.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "unpaid"), null));
            return result(BillingResponseCode.OK, "");
        }
        String token = UUID.randomUUID().toString();
        try {
            // The signature is empty, unlike the signed one on a Play purchase.
            Purchase purchase = new Purchase(new JSONObject().put("orderId", "GPA." + token)
                    .put("packageName", activity.getPackageName())
                    .put("productIds", new JSONArray().put(params.skuDetails.getSku()))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED).put("purchaseToken", token)
                    .put("obfuscatedAccountId", params.accountId).put("obfuscatedProfileId", params.profileId)
                    .put("acknowledged", false).toString(), "");
            owned.put(token, purchase);
            typeByToken.put(token, params.skuDetails.getType());
            history.add(purchase);
            final List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            main.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        Log.i(TAG, "acknowledgePurchase " + params.purchaseToken);
        Purchase purchase = owned.get(params.purchaseToken);
        BillingResult result = purchase == null ? result(BillingResponseCode.ITEM_NOT_OWNED, "not owned") : readyResult();
        if (purchase != null && ready) {
            try {
                JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                owned.put(params.purchaseToken, new Purchase(json.toString(), purchase.getSignature()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        Log.i(TAG, "consumeAsync " + params.purchaseToken);
        boolean own = owned.containsKey(params.purchaseToken);
        final BillingResult result = own ? readyResult() : result(BillingResponseCode.ITEM_NOT_OWNED, "not owned");
        if (own && ready) {
            owned.remove(params.purchaseToken);
        }
        main.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    public Purchase.PurchasesResult queryPurchases(String type) {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, Purchase> entry : owned.entrySet()) {
            if (type.equals(typeByToken.get(entry.getKey()))) {
                purchases.add(entry.getValue());
            }
        }
        return new Purchase.PurchasesResult(readyResult(), purchases);
    }

    public void queryPurchaseHistoryAsync(String type, final PurchaseHistoryResponseListener listener) {
        final BillingResult result = readyResult();
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : history) {
            if (type.equals(typeByToken.get(purchase.getPurchaseToken()))) {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            }
        }
        main.post(() -> listener.onPurchaseHistoryResponse(result, records));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike Play Billing 4.x, whose build throws without enablePendingPurchases or a
         * listener, this build checks neither.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
