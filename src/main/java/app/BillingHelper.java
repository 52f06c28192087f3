/*
 * Wraps a Play Billing client for one Activity: the constructor builds the client and starts a
 * connection, telling the Listener once setup succeeds. Product details fetched by querySkuDetails
 * are cached in skuDetailsMap, which the price getters, the launch methods, needsAcknowledge and
 * trackPurchase all read. Purchases arrive in onPurchasesUpdated, either from a billing flow or
 * replayed by queryPurchases and queryPurchaseHistory through handleQueryResult. handlePurchase
 * then acknowledges or consumes each completed purchase, records it in acknowledgedPurchases and
 * reports it to the Listener. Work that needs the service goes through runWhenConnected, which
 * starts a new connection while the connected flag is false.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calviNex.Reporter;
import common.DebugLog;
import decoder.StringDecoder;
import lanteRel.AdjustTracker;
import model.PurchaseRecord;

/**
 * Registered with the client builder as its PurchasesUpdatedListener, so every billing-flow result
 * comes back to onPurchasesUpdated.
 */
public class BillingHelper implements PurchasesUpdatedListener {
    /**
     * Initial value of setupResponseCode; it is not OK, so isReady returns false until
     * onBillingSetupFinished stores a real code.
     */
    public static final int UNKNOWN_RESPONSE = -1;
    private static String TAG = "";
    /**
     * Returned by the string getters and passed as the account and profile IDs when none are
     * given; an empty ID makes launch leave both IDs off the flow.
     */
    private static final String BLANK = "";
    private final Activity mActivity;
    /**
     * Set to null by destroy once the connection has ended; handleQueryResult checks for that
     * before it replays anything.
     */
    private BillingClient billingClient;
    private final Listener listener;
    /**
     * Keyed by SKU id and filled only by the querySkuDetails response. Every read and write in
     * this class locks the map itself, including launchSku and both needsAcknowledge overloads.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Holds purchases that were already acknowledged, or that this object acknowledged or consumed
     * successfully. isPurchased and isUpgradeFeasible read it. handleQueryResult clears it before
     * replaying a query result.
     */
    private final Set<Purchase> acknowledgedPurchases = new HashSet<>();
    private int setupResponseCode = UNKNOWN_RESPONSE;

    // 按类型记录外部声明的sku
    private Set<String> primaryTypeSkus = new ArraySet<>();
    /**
     * SKUs declared through querySkuDetails with a type other than the compared constant.
     * needsAcknowledge checks this set only when it has no cached details for a SKU.
     */
    private Set<String> otherTypeSkus = new ArraySet<>();

    static {
        // Decoded once, when the class is loaded.
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public interface ResultCallback {
        void onResult(int responseCode);
    }

    /**
     * onBillingReady fires only after the constructor's own connection succeeds. onResponseCode
     * fires for every purchase update, including replayed query results. onPurchased fires after a
     * purchase is acknowledged or consumed, and onConsumed is reached only through consume().
     */
    public interface Listener {
        void onBillingReady();

        void onConsumed(String purchaseToken, int responseCode);

        void onResponseCode(int responseCode);

        void onPurchased(Purchase purchase);
    }

    /**
     * Set true when setup returns OK and false when the service disconnects; runWhenConnected
     * reads it to choose between running now and connecting first.
     */
    private boolean connected;

    public BillingHelper(Activity activity, Listener listener) {
        DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        this.mActivity = activity;
        this.listener = listener;
        // enablePendingPurchases lets pending purchases reach onPurchasesUpdated, where
        // handlePurchase ignores them until their state is PURCHASED.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases()
                                                          .setListener(this)
                                                          .build();

        DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // The Runnable runs only if setup returns OK; on any other code, onBillingReady is never
        // called from here.
        connect(new Runnable() {
            @Override
            public void run() {
                if (BillingHelper.this.listener != null) {
                    BillingHelper.this.listener.onBillingReady();
                }
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    /**
     * Depends only on the last setup code and not on the connected flag, so it stays true after a
     * disconnect until another setup finishes with a different code.
     */
    boolean isReady() {
        return setupResponseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Returns the store's formatted price string, or BLANK when details for this SKU have not been
     * cached by querySkuDetails.
     */
    public String getPrice(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.getPrice();
                }
            }
        }
        return BLANK;
    }

    public String getOriginalPrice(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.getOriginalPrice();
                }
            }
        }
        return BLANK;
    }

    /**
     * Returns null, not BLANK, when the SKU has no cached details; getSkuTitle, isUpgradeFeasible
     * and trackPurchase all check for that.
     */
    public SkuDetails getSkuDetails(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return skuDetailsMap.get(sku);
            } else {
                return null;
            }
        }
    }

    /**
     * The price is in micro-units, so 1.99 in the product's currency comes back as 1990000; it
     * returns 0 when no details are cached.
     */
    public long getPriceMicros(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.getPriceAmountMicros();
                }
            }
        }
        return 0;
    }

    public String getCurrencyCode(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.getPriceCurrencyCode();
                }
            }
        }
        return BLANK;
    }

    // 支付结果更新回调
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // The raw code is passed to the listener before any purchase is handled, and that includes
        // the synthetic OK sent by handleQueryResult.
        listener.onResponseCode(responseCode);
        // An OK result with a null list does nothing beyond the callback above.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            // A cancelled flow shows a short toast; the listener has already received the cancel
            // code.
            Toast.makeText(mActivity, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        } else {
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode + billingResult.getDebugMessage());
        }
    }

    public boolean launch(String sku) {
        // With both IDs blank, launch builds flow params that carry only the product details.
        return launchSku(sku, BLANK, BLANK);
    }

    /**
     * Returns false, and starts no flow, when the SKU has not been cached; the launch call runs
     * while the lock on skuDetailsMap is held.
     */
    public boolean launchSku(String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        SkuDetails skuDetails = null;
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                skuDetails = skuDetailsMap.get(sku);
                return launch(skuDetails, obfuscatedAccountId, obfuscatedProfileId);
            } else {
                return false;
            }
        }
    }

    public boolean launch(SkuDetails skuDetails) {
        return launch(skuDetails, BLANK, BLANK);
    }

    /**
     * Returns false without launching if setup has not returned OK. A true result only means the
     * flow was started; the purchase outcome arrives later in onPurchasesUpdated.
     */
    public boolean launch(SkuDetails skuDetails, String obfuscatedAccountId, String obfuscatedProfileId) {
        if (!isReady()) {
            return false;
        }
        BillingFlowParams flowParams;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + obfuscatedAccountId
                + StringDecoder.decode(new byte[]{}, "") + obfuscatedProfileId);
        // Both IDs must be non-empty to be attached; if either one is empty, neither is sent.
        if (TextUtils.isEmpty(obfuscatedAccountId) || TextUtils.isEmpty(obfuscatedProfileId)) {
            flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        } else {
            flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                                                       .setObfuscatedAccountId(obfuscatedAccountId)
                                                       .setObfuscatedProfileId(obfuscatedProfileId)
                                                       .build();
        }
        BillingResult billingResult = billingClient.launchBillingFlow(mActivity, flowParams);
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getSkuTitle(String sku) {
        SkuDetails skuDetails = getSkuDetails(sku);
        return skuDetails != null ? skuDetails.getTitle() : BLANK;
    }

    public boolean isFeatureSupported(String feature) {
        return billingClient.isFeatureSupported(feature).getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * True only if the old SKU is in acknowledgedPurchases, the new SKU's details are cached, and
     * the cached type equals skuType.
     */
    public boolean isUpgradeFeasible(String oldSkuId, String skuId, String skuType) {
        SkuDetails skuDetails = getSkuDetails(skuId);
        return isPurchased(oldSkuId) && skuDetails != null && TextUtils.equals(skuDetails.getType(), skuType);
    }

    /**
     * Checks only purchases handled by this object, so it returns false until a purchase flow or a
     * query has gone through handlePurchase. A match on any SKU in a purchase counts.
     */
    public boolean isPurchased(String sku) {
        for (Purchase purchase : acknowledgedPurchases) {
            if (purchase.getSkus().contains(sku)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPurchaseValid(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * The client is ended and cleared only when it reports ready; otherwise the reference is kept.
     */
    public void destroy() {
        DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void querySkuDetails(final String type, final List<String> skus, final SkuDetailsResponseListener listener) {
        // The SKUs are sorted into a set by their declared type before any connection attempt, so
        // needsAcknowledge can classify them even if the details query later fails.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), type)) {
            primaryTypeSkus.addAll(skus);
        } else {
            otherTypeSkus.addAll(skus);
        }
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skus).setType(type);
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Details are cached only for an OK result with a list. The caller's
                        // listener is still called afterwards for every result, including failures
                        // and a null list.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            synchronized (skuDetailsMap) {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    DebugLog.d(StringDecoder.decode(new byte[]{}, ""),
                                            StringDecoder.decode(new byte[]{}, "") + skuDetails);
                                    skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                }
                            }
                        }
                        listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                    }
                });
            }
        });
    }

    /**
     * 正在消耗的购买令牌，避免重复消耗
     */
    private Set<String> consumingTokens;

    /**
     * A token is added to consumingTokens on its first request and stays there for the life of
     * this object, so each token is sent for consumption at most once per instance. The set is
     * created on the first call.
     */
    public void consume(final String purchaseToken, final String sku) {
        if (consumingTokens == null) {
            consumingTokens = new HashSet<>();
        } else if (consumingTokens.contains(purchaseToken)) {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        consumingTokens.add(purchaseToken);
        final ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // Only reports the outcome; unlike the consume path in handlePurchase, it does not
                // touch acknowledgedPurchases or tracking.
                listener.onConsumed(purchaseToken, billingResult.getResponseCode());
            }
        };

        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.setPurchaseToken(purchaseToken);
                billingClient.consumeAsync(builder.build(), consumeResponseListener);
            }
        });
    }

    public int getSetupResponseCode() {
        return setupResponseCode;
    }

    // 确认、消费
    private void handlePurchase(final Purchase purchase) {
        PurchaseRecord record = new PurchaseRecord();
        record.channel = App.billingChannel;

        if (purchase.getSkus() != null && !purchase.getSkus().isEmpty()) {
            record.sku = purchase.getSkus().get(0);
        }
        DebugLog.d(TAG, String.format(StringDecoder.decode(new byte[]{}, ""), purchase.isAcknowledged(), purchase.getPurchaseState(), purchase.getOriginalJson()));
        // Pending and other non-PURCHASED states stop here, before any acknowledge or consume
        // request.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            // 未完成的购买不处理
            return;
        }
        // SKUs classified as needing acknowledgement are acknowledged and kept. All other SKUs are
        // consumed, which lets the same product be bought again.
        if (needsAcknowledge(purchase)) {
            // A purchase that is already acknowledged, such as one replayed by a query, is
            // recorded and reported right away, with no request and no tracking event.
            if (purchase.isAcknowledged()) {
                acknowledgedPurchases.add(purchase);
                listener.onPurchased(purchase);
                return;
            }
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                                                                           .setPurchaseToken(purchase.getPurchaseToken())
                                                                                           .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // A failed acknowledgement records nothing and does not notify the listener.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        return;
                    }

                    acknowledgedPurchases.add(purchase);
                    listener.onPurchased(purchase);
                    DebugLog.v(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
                    // Tracking on this path also requires a non-empty order id.
                    if (purchase != null && !TextUtils.isEmpty(purchase.getOrderId())) {
                        trackPurchase(purchase, StringDecoder.decode(new byte[]{}, ""));
                    }
                }
            });

        } else {
            // On this path, every successful consume is recorded, reported and tracked.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                                       .setPurchaseToken(purchase.getPurchaseToken())
                                                       .build();
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        acknowledgedPurchases.add(purchase);
                        listener.onPurchased(purchase);
                        DebugLog.v(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
                        trackPurchase(purchase, StringDecoder.decode(new byte[]{}, ""));
                    }
                }
            });
        }


        // This runs right after the asynchronous request is started, so it logs before the
        // acknowledge or consume callback arrives.
        DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") +
                purchase + StringDecoder.decode(new byte[]{}, "") +
                purchase.getSignature() + purchase.isAutoRenewing());
    }

    // 需要确认购买结果
    public boolean needsAcknowledge(Purchase purchase) {
        synchronized (skuDetailsMap) {
            ArrayList<String> skus = purchase.getSkus();
            if (skus.isEmpty()) {
                return false;
            }
            String sku = skus.get(0);
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                return TextUtils.equals(skuDetails.getType(), StringDecoder.decode(new byte[]{}, ""));
            } else {
                // 没有sku详情时，按外部声明的sku或前缀判断
                return otherTypeSkus.contains(sku)
                        || sku.startsWith(StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    /**
     * Uses the same rule as the Purchase overload, but for a single SKU id and without the
     * empty-list check.
     */
    public boolean needsAcknowledge(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                return TextUtils.equals(skuDetails.getType(), StringDecoder.decode(new byte[]{}, ""));
            } else {
                // 没有sku详情时，按外部声明的sku或前缀判断
                return otherTypeSkus.contains(sku)
                        || sku.startsWith(StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    private void handleQueryResult(Purchase.PurchasesResult result) {
        // A result that is not OK, or a client already cleared by destroy, is only logged, and
        // acknowledgedPurchases keeps its old contents.
        if (billingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + result.getResponseCode()
                    + StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The set is cleared and rebuilt by replaying the list as an OK update. Purchases that are
        // already acknowledged re-enter it at once, while the rest re-enter only when their
        // acknowledge or consume callback succeeds.
        acknowledgedPurchases.clear();
        onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), result.getPurchasesList());

    }

    /**
     * Checks a decoded feature name and logs the response code when the feature is not supported.
     */
    public boolean isRequiredFeatureSupported() {
        BillingResult billingResult = billingClient.isFeatureSupported(StringDecoder.decode(new byte[]{}, ""));
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode());
        }
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    public void queryPurchases() {

        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // This query is synchronous and runs on whatever thread runWhenConnected uses: the
                // caller's thread when already connected, otherwise the setup callback.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")
                        + (System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, ""));
                boolean featureSupported = isRequiredFeatureSupported();
                // The second type is queried only when the feature check passes. Its purchases are
                // appended to the first result's list, so both go through one replay.
                if (featureSupported) {
                    Purchase.PurchasesResult otherResults = billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
                    DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")
                            + (System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, ""));
                    DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + otherResults.getResponseCode()
                            + StringDecoder.decode(new byte[]{}, "") + otherResults.getPurchasesList().size());
                    if (otherResults.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        purchasesResult.getPurchasesList().addAll(otherResults.getPurchasesList());
                    } else {
                        DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                } else {
                    if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    } else {
                        DebugLog.d(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, "") + purchasesResult.getResponseCode());
                    }
                }
                // Only the first result's code is checked, so if the first query fails, purchases
                // appended from the second are not handled either.
                handleQueryResult(purchasesResult);
            }
        });
    }

    // 在连接成功后调用，或者在Runnable中调用connect成功后执行
    public void queryPurchaseHistory(final String type) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                if (type.equals(StringDecoder.decode(new byte[]{}, "")) && !isRequiredFeatureSupported()) {
                    return;
                }
                billingClient.queryPurchaseHistoryAsync(type, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                        try {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                List<Purchase> purchases = new ArrayList<>();
                                for (PurchaseHistoryRecord record : list) {
                                    // 转回Purchase
                                    purchases.add(new Purchase(record.getOriginalJson(), record.getSignature()));
                                }
                                Purchase.PurchasesResult result = new Purchase.PurchasesResult(billingResult, purchases);
                                DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + billingResult
                                        + StringDecoder.decode(new byte[]{}, "") + result.getPurchasesList());
                                handleQueryResult(result);
                            } else {
                                Log.d(StringDecoder.decode(new byte[]{}, ""), String.format(StringDecoder.decode(new byte[]{}, ""),
                                        billingResult.getResponseCode(), billingResult.getDebugMessage()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * The setup code is stored on every result. On OK, the flag is set and the Runnable runs on
     * the setup callback. On any other code, the Runnable is dropped, so that pending operation
     * does not run and is not retried here.
     */
    public void connect(final Runnable runInConnected) {
        // 开始连接
        billingClient.startConnection(new BillingClientStateListener() {
            //这个方法初始化连接结果。
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int code = billingResult.getResponseCode();
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + code);
                setupResponseCode = code;
                if (code == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    if (runInConnected != null) {
                        runInConnected.run();
                    }

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only clears the flag; the next runWhenConnected call starts a new connection.
                connected = false;
            }
        });
    }

    /**
     * Runs the operation now when the flag is set. Otherwise it passes the operation to connect,
     * which runs it only if the new setup returns OK.
     */
    private void runWhenConnected(Runnable runInConnected) {
        if (connected) {
            runInConnected.run();
        } else {
            connect(runInConnected);
        }
    }


    /**
     * Needs the first SKU's cached details; without them, nothing is reported. The event name is a
     * decoded default, switched to a second decoded name when source matches a decoded constant.
     */
    private void trackPurchase(Purchase purchase, String source) {
        if (purchase == null) {
            return;
        }
        ArrayList<String> skus = purchase.getSkus();
        if (skus.isEmpty()) {
            return;
        }
        String skuPurchased = skus.get(0);
        SkuDetails skuDetails = getSkuDetails(skuPurchased);
        if (skuDetails == null) {
            return;
        }
        String eventName = StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
            eventName = StringDecoder.decode(new byte[]{}, "");
        }
        // Converts micro-units to a decimal amount, so 4990000 becomes 4.99.
        double price = skuDetails.getPriceAmountMicros() / 1000000.0;
        String currency = skuDetails.getPriceCurrencyCode();
        String orderId = purchase.getOrderId();
        try {
            // Each reporter sits in its own try block, so an exception from one does not stop the
            // other.
            AdjustTracker.trackEvent(eventName, price, currency, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The message joins the formatted price, the currency code and the raw micros, with
            // decoded separators between them.
            Reporter.report(App.instance.getApplicationContext(), eventName, skuDetails.getPrice()
                    + StringDecoder.decode(new byte[]{}, "") + currency
                    + StringDecoder.decode(new byte[]{}, "") + skuDetails.getPriceAmountMicros());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
