/*
 * Runs the app's in-app purchase flow between the store layer in BillingSdk and the server reached
 * through ChannelManager, passing results on to AdPluginManager. init(Activity) must come first:
 * it registers this object as the BillingSdk callback and subscribes to three event types, and a
 * CONNECTED event starts a product-list request whose reply fills productInfo, sets the store SKUs
 * and queries owned purchases. A purchase needs productInfo, because the server creates an order
 * before BillingSdk opens the store UI. Store callbacks then send order info and verification
 * receipts to the server, and receipts still waiting for a reply are kept in pendingRequests,
 * written to storage on pause and reloaded on resume. Pushed messages carry one-time purchase
 * query results and subscription results, and consumed order ids are kept in a stored set so they
 * are not reported again.
 */
package billing;

import analytics.Analytics;

import app.App;
import clock.Clock;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.AppEvents;
import CyvoRio.AdPluginManager;
import report.AppContext;
import common.DebugLog;
import common.CrashReporter;
import common.PurchaseInfo;
import util.GsonHolder;
import app.OrderInfo;
import crypto.StringCipher;
import LanvoTra.EventBus;
import LanvoTra.EventListener;
import LanvoTra.EventType;
import connection.ResponseCallback;
import socket.ChannelManager;
import model.MessageEnvelope;
import purchase.IapPurchaseResult;
import purchase.SubsPurchaseResult;
import com.google.gson.reflect.TypeToken;
import request.ConsumeRequest;
import request.CreateOrderRequest;
import request.OrderInfoRequest;
import request.ProductListRequest;
import request.VerifyRequest;
import response.ConsumeResponse;
import response.CreateOrderResponse;
import response.OrderInfoResponse;
import response.ProductListResponse;
import response.VerifyResponse;
import utils.StorageUtils;

/**
 * @description: iap功能管理
 */
public class BillingManager implements EventListener, BillingCallback {
    private final boolean enabled = false;
    private static BillingManager instance = null;
    /**
     * Log tag for most log calls in this class, computed once by StringCipher when the class
     * loads.
     */
    private static String TAG = StringCipher.decrypt(new byte[]{}, "");

    // 产品信息
    private ProductListResponse.ProductList productInfo;
    // 尚未收到服务器回复的验证请求, key=requestId
    private final Map<String, VerifyRequest.Receipt> pendingRequests = new HashMap<>();
    // 未过期的订阅订单
    private final List<SubsPurchaseResult.Item> pendingPurchases = new LinkedList<>();
    // 按商品id保存的订阅订单
    private final Map<String, SubsPurchaseResult.Item> purchasesById = new HashMap<>();

    public BillingManager() {

    }

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * The activity goes to BillingSdk.init together with this object as callback, so
     * onSkuDetailsReady, onPurchaseJson and onPurchase arrive from BillingSdk after this call.
     */
    public void init(Activity activity) {
        // 初始化iap功能
        BillingSdk.init(activity, this);

        // 注册事件监听
        EventBus.getInstance().subscribe(this, EventType.APP_RESUMED);

        // Pushed channel messages are dispatched in onEvent by their route to the query-result or
        // subscription-result handler.
        EventBus.getInstance().subscribe(this, EventType.CHANNEL_PUSH);

        // Each connection event leads to requestProductInfo, so the product list and the retry of
        // pending receipts run again after every reconnect.
        EventBus.getInstance().subscribe(this, EventType.CONNECTED);
    }

    public void init() {

    }

    // 是否初始化成功
    public boolean isBillingInitSuccess() {
        // Delegates entirely to BillingSdk; this class keeps no init state of its own.
        return BillingSdk.isBillingInitSuccess();
    }

    public void onResume(Activity activity) {
        // Stored receipts are merged into pendingRequests with putAll, so a stored entry replaces
        // an in-memory one with the same request id.
        loadPendingRequests();
    }

    public void onPause(Activity activity) {
        // Writes pendingRequests to storage and clears it in memory, so until onResume reloads it,
        // replies that would remove an entry find nothing to remove.
        savePendingRequests();
    }

    // 启动购买流程
    public void launchBillingFlow(String productId, String developerPayLoad) {
        // The product type picks the server route: iapTypeKey starts as the one-time product route
        // and is replaced for subscriptions.
        boolean isSubsProduct = BillingSdk.isSubscription(productId);
        String iapTypeKey = StringCipher.decrypt(new byte[]{}, "");
        if (isSubsProduct) {
            iapTypeKey = StringCipher.decrypt(new byte[]{}, "");
        }

        // Turns the store product id into the server's numeric goods id. -1 means there is no
        // product list yet or no product matches, and nothing is sent.
        long pid = findProductId(productId, isSubsProduct);
        if (pid < 0) {
            Log.e(TAG, StringCipher.decrypt(new byte[]{}, ""));
            return;
        }

        // 请求服务器创建订单id
        CreateOrderRequest req = new CreateOrderRequest();
        req.goodsId = pid;
        if (!TextUtils.isEmpty(developerPayLoad)) {
            // The payload goes only to the server's order request. BillingSdk.launchBillingFlow
            // below receives just the product id.
            req.developerPayload = developerPayLoad;
        }
        // The store purchase UI opens only after the server answers with non-empty content, code 0
        // and non-null data. Any other reply ends the flow, at most with a log line.
        ChannelManager.getInstance().send(iapTypeKey, req, new ResponseCallback() {
            @Override
            public void onResponse(MessageEnvelope resp) {
                if (!TextUtils.isEmpty(resp.content)) {
                    String json = resp.content;
                    CreateOrderResponse response = GsonHolder.getGson().fromJson(json, CreateOrderResponse.class);
                    if (response.code != 0) {
                        Log.e(StringCipher.decrypt(new byte[]{}, ""), response.message);
                        return;
                    }

                    if (response.data == null) {
                        return;
                    }

                    BillingSdk.launchBillingFlow(productId);
                }
            }
        });
    }

    // 消耗商品
    public void consumeBillingIapPurchase(String token) {
        // With check true, a token already in the stored consumed set is skipped without
        // contacting the server.
        consumePurchase(token, true);
    }

    @Override
    public void onEvent(EventType code, Object obj) {
        switch (code) {
            case APP_RESUMED: {
                // Expired subscriptions are pruned on each resume, and pruning any of them
                // triggers a fresh purchase query.
                removeExpiredPurchases();
            } break;
            case CHANNEL_PUSH: {
                // For CHANNEL_PUSH the payload is taken to be a MessageEnvelope. Its route selects
                // one of two handlers, and other routes are ignored.
                MessageEnvelope result = (MessageEnvelope)obj;
                try {
                    // 按消息命令分发
                    String command = result.route;
                    if (command.equals(StringCipher.decrypt(new byte[]{}, ""))) {
                        handleQueryResult(result.content);
                    } else if (command.equals(StringCipher.decrypt(new byte[]{}, ""))) {
                        handlePurchaseResult(result.content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.reportError(StringCipher.decrypt(new byte[]{}, "") + e.getMessage());
                }
            } break;
            case CONNECTED: {
                // The connection event is turned into the internal READY type, which handleEvent
                // answers with a product-list request.
                handleEvent(AppEvents.Type.READY);
            } break;
            default: {

            } break;
        }
    }

    @Override
    public void onSkuDetailsReady() {
        // BillingSdk calls this once store SKU details are known. Each list holds only products
        // that have a platformProduct and a non-empty price from BillingSdk, and a list is passed
        // to AdPluginManager even when every product was skipped.
        if (productInfo != null) {
            if (productInfo.iapProducts != null) {
                List<OrderInfo> list = new LinkedList<>();
                for (ProductListResponse.Product p : productInfo.iapProducts) {
                    String price = null;
                    if (p.platformProduct != null) {
                        price = BillingSdk.getPrice(p.platformProduct.productId);
                    }

                    // A non-empty price is only possible when platformProduct was non-null, so the
                    // dereferences below do not meet a null platformProduct.
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }

                    OrderInfo detail = new OrderInfo();
                    detail.id = p.platformProduct.productId;
                    detail.price = price;
                    detail.currency = BillingSdk.getCurrencyCode(p.platformProduct.productId);
                    detail.type = StringCipher.decrypt(new byte[]{}, "");
                    list.add(detail);
                }
                AdPluginManager.getInstance().onIapItemDetails(list);
            }

            // Subscriptions follow the same steps as one-time products, with their own type label
            // and their own AdPluginManager callback.
            if (productInfo.subsProducts != null) {
                List<OrderInfo> list = new LinkedList<>();
                for (ProductListResponse.Product p : productInfo.subsProducts) {
                    String price = null;
                    if (p.platformProduct != null) {
                        price = BillingSdk.getPrice(p.platformProduct.productId);
                    }

                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }

                    OrderInfo detail = new OrderInfo();
                    detail.id = p.platformProduct.productId;
                    detail.price = price;
                    detail.currency = BillingSdk.getCurrencyCode(p.platformProduct.productId);
                    detail.type = StringCipher.decrypt(new byte[]{}, "");
                    list.add(detail);
                }
                AdPluginManager.getInstance().onSubscribeItemDetails(list);
            }

        }
    }

    @Override
    public void onPurchaseJson(String developerPayLoad) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        try {
            // The purchase JSON from the store goes to handleOrderInfo, and any exception there is
            // printed and swallowed.
            handleOrderInfo(developerPayLoad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchase(String signature, String purChaseToken) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        // The arguments keep their order: reportPurchase stores the first as the receipt's
        // purchaseData and the second as its signatureData.
        reportPurchase(signature, purChaseToken);
    }

    @Override
    public void onError(int errorCode) {

    }

    /**
     * The token must be a decimal order id, parsed into the ConsumeRequest id. For example "12345"
     * is sent as 12345, while "abc" fails to parse and "-5" is negative, so in both cases nothing
     * is recorded or sent.
     */
    private void consumePurchase(String purChaseToken, boolean check) {
        // 是否已消耗
        HashSet<String> set = loadConsumedSet();
        if (check && set.contains(purChaseToken)) {
            return;
        }

        long pid = -1;
        try {
            pid = Long.parseLong(purChaseToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pid < 0) {
            Log.e(TAG, StringCipher.decrypt(new byte[]{}, ""));
            return;
        }

        // The token is marked consumed and saved before the request goes out, so even a failed
        // server reply leaves it marked, and later checked calls and handleQueryResult skip it.
        set.add(purChaseToken);

        saveConsumedSet(set);

        ConsumeRequest req = new ConsumeRequest();
        req.id = pid;
        ChannelManager.getInstance().send(StringCipher.decrypt(new byte[]{}, ""), req, new ResponseCallback() {
            @Override
            public void onResponse(MessageEnvelope resp) {
                if (!TextUtils.isEmpty(resp.content)) {
                    String json = resp.content;
                    ConsumeResponse response = GsonHolder.getGson().fromJson(json, ConsumeResponse.class);
                    if (response.code != 0) {
                        Log.e(StringCipher.decrypt(new byte[]{}, ""), response.message);
                    }
                }
            }
        });
    }

    /**
     * Gson gives null for missing stored content, and that case and any read or parse exception
     * both yield a new empty set, so callers always get a usable set.
     */
    private HashSet<String> loadConsumedSet() {
        String consume = null;
        try {
            consume = StorageUtils.loadFile(AppContext.getContext(), StringCipher.decrypt(new byte[]{}, ""), true);
            HashSet<String> set = GsonHolder.getGson().fromJson(consume, new TypeToken<Set<String>>() {}.getType());
            if (set == null) {
                return new HashSet<>();
            }

            return set;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Storage or serialization failures are ignored, and the in-memory set the caller holds is
     * still updated.
     */
    private void saveConsumedSet(HashSet<String> set) {
        try {
            String consume = GsonHolder.getGson().toJson(set);
            StorageUtils.saveFile(AppContext.getContext(), StringCipher.decrypt(new byte[]{}, ""), consume, true);
        } catch (Exception e) {

        }
    }

    // 查找platform的id
    private long findProductId(String productId, boolean isSubsProduct) {
        // Searches only the list that matches the product type and returns the server's own
        // product id, not the store id. The first match wins.
        if (productInfo == null) {
            return -1;
        }

        List<ProductListResponse.Product> list = productInfo.iapProducts;
        if (isSubsProduct) {
            list = productInfo.subsProducts;
        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ProductListResponse.Product product = list.get(i);
                if (product.platformProduct != null) {
                    if (TextUtils.equals(product.platformProduct.productId, productId)) {
                        return product.id;
                    }
                }
            }
        }

        return -1;
    }

    private void handleEvent(AppEvents.Type type) {
        // Only READY is handled here; any other type does nothing.
        if (type == AppEvents.Type.READY) {
            requestProductInfo();
        }
    }

    private void requestProductInfo() {
        ProductListRequest req = new ProductListRequest();
        List<String> list = new LinkedList<>();
        // The request asks for two product categories, and the reply is handled only when its
        // content is non-empty.
        list.add(StringCipher.decrypt(new byte[]{}, ""));
        list.add(StringCipher.decrypt(new byte[]{}, ""));
        req.types = list;
        ChannelManager.getInstance().send(StringCipher.decrypt(new byte[]{}, ""), req, new ResponseCallback() {
            @Override
            public void onResponse(MessageEnvelope resp) {
                if (!TextUtils.isEmpty(resp.content)) {
                    handleProductInfo(resp.content);
                }
            }
        });
    }

    private void handleProductInfo(String json) {
        // A non-zero code or missing data logs and returns before productInfo changes, so an
        // earlier product list stays in use.
        ProductListResponse response = GsonHolder.getGson().fromJson(json, ProductListResponse.class);
        if (response.code != 0) {
            Log.e(TAG, response.message);
            return;
        }

        if (response.data == null) {
            return;
        }

        productInfo = response.data;

        List<ProductListResponse.Product> list = response.data.iapProducts;
        List<ProductListResponse.Product> list1 = response.data.subsProducts;

        // Each array has the size of its list. Products without a platformProduct leave a null
        // slot at their index, and an empty or missing list leaves its array null.
        int i = 0;
        String[] products = null;
        String[] subs = null;
        if (list != null && list.size() > 0) {
            products = new String[list.size()];
            for (i = 0; i < list.size(); i++) {
                if (list.get(i).platformProduct != null) {
                    products[i] = list.get(i).platformProduct.productId;
                }
            }
        }

        if (list1 != null && list1.size() > 0) {
            subs = new String[list1.size()];
            for (i = 0; i < list1.size(); i++) {
                if (list1.get(i).platformProduct != null) {
                    subs[i] = list1.get(i).platformProduct.productId;
                }
            }
        }

        // The account id and SKUs are set only when at least one category has products, but owned
        // purchases are queried every time.
        if (products != null || subs != null) {
            BillingSdk.setAccountId(App.billingChannel + "");
            BillingSdk.setSkus(products, subs);
        }

        BillingSdk.queryPurchases();

        // 马上去尝试重发网络请求
        retryPendingRequests();
    }

    /**
     * If the payload parses and names an order found in purchasesById that has not expired, that
     * subscription is added to pendingPurchases again with no server call. Otherwise, and also
     * when parsing throws, the raw payload goes to the server as an order-info request.
     */
    private void handleOrderInfo(String developerPayLoad) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        DebugLog.v(TAG, StringCipher.decrypt(new byte[]{}, "") + developerPayLoad);
        try {
            JSONObject obj = new JSONObject(developerPayLoad);
            String orderId = obj.getString(StringCipher.decrypt(new byte[]{}, ""));
            if (purchasesById != null && !purchasesById.isEmpty()) {
                SubsPurchaseResult.Item p = purchasesById.get(orderId);
                if (p != null && p.expireTime >= Clock.getInstance().now()) {
                    Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                    // 已在之前的订单拉取中获取到，且未过期
                    addPendingPurchase(p);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Analytics.track(StringCipher.decrypt(new byte[]{}, ""), 1, true);

        OrderInfoRequest req = new OrderInfoRequest();
        req.payload = new OrderInfoRequest.Payload();
        req.payload.purchaseData = developerPayLoad;
        // send returns a boolean, and a true result triggers its own analytics event apart from
        // the event for a successful reply.
        if (ChannelManager.getInstance().send(StringCipher.decrypt(new byte[]{}, ""), req, new ResponseCallback() {
            @Override
            public void onResponse(MessageEnvelope resp) {
                if (!TextUtils.isEmpty(resp.content)) {
                    String json = resp.content;
                    OrderInfoResponse response = GsonHolder.getGson().fromJson(json, OrderInfoResponse.class);
                    if (response.code != 0) {
                        Log.e(StringCipher.decrypt(new byte[]{}, ""), response.message);
                        return;
                    } else {
                        Analytics.track(StringCipher.decrypt(new byte[]{}, ""), 1, true);
                    }
                }
            }
        })) {
            Analytics.track(StringCipher.decrypt(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * Both strings go into a receipt for the server verification request. The receipt is
     * remembered in pendingRequests only when the purchase data parses as JSON with a non-empty
     * request id; otherwise it is sent once and not kept for retry.
     */
    private void reportPurchase(String signature, String purChaseToken) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        Analytics.track(StringCipher.decrypt(new byte[]{}, ""), 1, true);

        try {
            String requestId = null;
            VerifyRequest.Receipt receipt = new VerifyRequest.Receipt();
            receipt.purchaseData = signature;
            receipt.signatureData = purChaseToken;
            receipt.packageName = AppContext.getContext().getPackageName();
            try {
                JSONObject json = new JSONObject(signature);
                requestId = json.optString(StringCipher.decrypt(new byte[]{}, ""), "");
                json.optString(StringCipher.decrypt(new byte[]{}, ""), "");

                if (!TextUtils.isEmpty(requestId)) {
                    pendingRequests.put(requestId, receipt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            VerifyRequest req = new VerifyRequest();
            req.receipt = receipt;
            final String fRequestId = requestId;
            // The request id is captured as final so the reply callback can remove the matching
            // pending entry once the server answers with code 0.
            if (ChannelManager.getInstance().send(StringCipher.decrypt(new byte[]{}, ""), req, new ResponseCallback() {
                @Override
                public void onResponse(MessageEnvelope resp) {
                    if (!TextUtils.isEmpty(resp.content)) {
                        String json = resp.content;
                        VerifyResponse response = GsonHolder.getGson().fromJson(json, VerifyResponse.class);
                        if (response.code != 0) {
                            Log.e(StringCipher.decrypt(new byte[]{}, ""), response.message);
                            return;
                        } else {
                            Analytics.track(StringCipher.decrypt(new byte[]{}, ""), 1, true);

                            if (!TextUtils.isEmpty(fRequestId)) {
                                pendingRequests.remove(fRequestId);
                            }
                        }
                    }
                }
            })) {
                Analytics.track(StringCipher.decrypt(new byte[]{}, ""), 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Query-result items with status 1 become unconsumed purchases passed to AdPluginManager,
     * unless their id is in the consumed set. For example, item id 42 with "42" stored is skipped
     * and reported. Items with status 3 remove their pending verification request.
     */
    private void handleQueryResult(String json) {
        IapPurchaseResult result = GsonHolder.getGson().fromJson(json, IapPurchaseResult.class);
        if (result.purchases != null) {
            Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));

            // 是否已消耗
            HashSet<String> set = loadConsumedSet();

            List<PurchaseInfo> list = new LinkedList<>();
            for (IapPurchaseResult.Item p : result.purchases) {
                if (p.status == 1) {
                    if (set.contains(p.id + "")) {
                        Log.v(TAG, StringCipher.decrypt(new byte[]{}, "") + p.id);
                        CrashReporter.reportError(StringCipher.decrypt(new byte[]{}, "") + p.id);
                        continue;
                    }
                    PurchaseInfo pp = new PurchaseInfo();
                    pp.id = p.productId;
                    pp.orderId = p.id + "";
                    pp.purchaseToken = p.purchaseToken;
                    pp.developerPayload = p.developerPayload;
                    try {
                        JSONObject jj = new JSONObject(p.rawData);
                        // extraData is the Base64 of the re-serialized rawData JSON, without line
                        // wraps. If rawData does not parse, extraData stays unset, but the
                        // purchase is still listed.
                        pp.extraData = Base64.encodeToString(jj.toString().getBytes(), Base64.NO_WRAP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    list.add(pp);
                } else if (p.status == 3) {
                    Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                    // 从待处理的验证请求中删除
                    try {
                        JSONObject jj = new JSONObject(p.rawData);
                        // The request id sits inside a nested object of rawData. Parse failures
                        // are printed and leave pendingRequests unchanged.
                        String requestId = jj.getJSONObject(StringCipher.decrypt(new byte[]{}, "")).optString(StringCipher.decrypt(new byte[]{}, ""));
                        if (pendingRequests != null) {
                            pendingRequests.remove(requestId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));

            // The list is passed on even when empty, for example when every status 1 item was
            // already consumed.
            AdPluginManager.getInstance().onIapUnconsumedItemUpdated(list);
        } else {
            // With no purchase list, status 3 means a single verification result, and its request
            // id is read from the receipt echoed in the reply.
            if (result.status == 3) {
                Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                try {
                    JSONObject jj = new JSONObject(GsonHolder.getGson().toJson(result.request.receipt.purchaseData));
                    String requestId = jj.optString(StringCipher.decrypt(new byte[]{}, ""));
                    if (pendingRequests != null) {
                        pendingRequests.remove(requestId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.v(TAG, StringCipher.decrypt(new byte[]{}, "") + result.status);
            }
        }
    }

    /**
     * Unlike query results, subscription items are not filtered by status or by the consumed set.
     * Every item is passed on, stored in purchasesById and offered to pendingPurchases.
     */
    private void handlePurchaseResult(String json) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        SubsPurchaseResult result = GsonHolder.getGson().fromJson(json, SubsPurchaseResult.class);
        if (result != null && result.purchases != null) {
            Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
            List<PurchaseInfo> list = new LinkedList<>();
            for (SubsPurchaseResult.Item p : result.purchases) {
                PurchaseInfo pp = new PurchaseInfo();
                pp.id = p.productId;
                pp.orderId = p.id + "";
                pp.purchaseToken = p.purchaseToken;
                pp.expireTime = p.expireTime;
                pp.developerPayload = p.developerPayload;
                try {
                    JSONObject jj = new JSONObject(p.rawData);
                    pp.extraData = Base64.encodeToString(jj.toString().getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                list.add(pp);

                purchasesById.put(p.productId, p);
                addPendingPurchase(p);
            }

            Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
            AdPluginManager.getInstance().onSubscribeUpdated(list);
        }
    }

    /**
     * Adding does not check for duplicates, so an item offered twice while unexpired is listed
     * twice. An expired item is only logged.
     */
    private void addPendingPurchase(SubsPurchaseResult.Item p) {
        if (p == null) {
            return;
        }

        synchronized (pendingPurchases) {
            if (p.expireTime >= Clock.getInstance().now()) {
                pendingPurchases.add(p);
                DebugLog.d(TAG, StringCipher.decrypt(new byte[]{}, "") + p.productId);
            } else {
                DebugLog.d(TAG, StringCipher.decrypt(new byte[]{}, "") + p.productId);
            }
        }
    }

    /**
     * An item is removed when its expireTime is before the current time; for example expireTime
     * 1000 at time 1001 is removed. Any removal triggers BillingSdk.queryPurchases to refresh
     * purchases from the store.
     */
    private void removeExpiredPurchases() {
        try {
            if (pendingPurchases.size() <= 0) {
                return;
            }

            boolean removed = false;
            Iterator<SubsPurchaseResult.Item> iter = pendingPurchases.iterator();
            while (iter.hasNext()) {
                SubsPurchaseResult.Item p = iter.next();
                if (p.expireTime < Clock.getInstance().now()) {
                    removed = true;
                    iter.remove();
                }
            }

            if (removed) {
                BillingSdk.queryPurchases();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Iterates over a copy and removes each entry from the live map before resending.
     * reportPurchase adds it back under the same request id when its purchase data still yields
     * one, so the entry stays pending until the server confirms it.
     */
    private void retryPendingRequests() {
        if (pendingRequests != null && !pendingRequests.isEmpty()) {
            Map<String, VerifyRequest.Receipt> map = new HashMap<>(pendingRequests);
            Iterator<Map.Entry<String, VerifyRequest.Receipt>> iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, VerifyRequest.Receipt> entry = iter.next();
                pendingRequests.remove(entry.getKey());
                VerifyRequest.Receipt value = entry.getValue();
                Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                reportPurchase(value.purchaseData, value.signatureData);
                iter.remove();
            }
        }
    }

    /**
     * Empty or unreadable stored content leaves pendingRequests unchanged, and exceptions are
     * ignored.
     */
    private void loadPendingRequests() {
        try {
            String ss = StorageUtils.loadFile(AppContext.getContext(), StringCipher.decrypt(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(ss)) {
                HashMap<String, VerifyRequest.Receipt> map = GsonHolder.getGson().fromJson(ss, new TypeToken<HashMap<String, VerifyRequest.Receipt>>() {}.getType());
                if (map != null && !map.isEmpty()) {
                    pendingRequests.putAll(map);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The in-memory map is cleared only after a non-empty JSON string was handed to storage. A
     * serialization or storage exception skips the clear and keeps the entries in memory.
     */
    private void savePendingRequests() {
        try {
            if (pendingRequests != null) {
                String ss = GsonHolder.getGson().toJson(pendingRequests);
                if (!TextUtils.isEmpty(ss)) {
                    StorageUtils.saveFile(AppContext.getContext(), StringCipher.decrypt(new byte[]{}, ""), ss, true);
                    pendingRequests.clear();
                }
            }
        } catch (Exception e) {

        }
    }
}
