/*
 * Connects the platform billing SDK to the game server socket and to the ad plugin. Purchases the
 * SDK reports go to the server in one of two ways: as a verify request (receipt plus signature),
 * held in a pending map keyed by an id parsed from the receipt until the server answers, or as a
 * report request built from receipt JSON fields. Server messages, connection changes and
 * purchase-list updates arrive through the event bus, and `attach` must run first so this object
 * receives them. On each connection the account's SKU lists and license key are pushed into the
 * SDK, owned purchases are queried and pending verifications are resent. A stored set of consumed
 * order ids keeps consume requests from repeating, and `onPause`/`onResume` save and restore the
 * pending map.
 */
package iap;

import analytics.Analytics;

import billing.BillingSdk;
import billing.BillingCallback;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import request.ConsumeRequest;
import request.ReportPurchaseRequest;
import request.VerifyPurchaseRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import CyvoRio.AdPluginManager;
import report.AppContext;
import app.OrderInfo;
import clock.Clock;
import util.GsonHolder;
import common.DebugLog;
import common.PurchaseInfo;
import decoder.StringDecoder;
import LanvoTra.EventBus;
import LanvoTra.EventListener;
import LanvoTra.EventType;
import manager.AccountSession;
import manager.PurchaseManager;
import manager.SettingsManager;
import DorreFen.Message;
import model.Account;
import model.AccountInfo;
import model.PurchaseData;
import socket.ConnectionManager;
import socket.SocketClient;
import com.google.gson.reflect.TypeToken;
import utils.StorageUtils;

public class BillingManager implements EventListener, BillingCallback {
    /**
     * Log tag used by every log call in this class, decoded once when the class loads.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static BillingManager instance;
    /**
     * Verify requests still waiting for a server answer, keyed by the id string read from each
     * receipt's JSON. Entries are removed when the server answers 200 or -1, resent on reconnect,
     * written out and cleared on pause, and merged back on resume. A request whose receipt yields
     * no id is sent but never kept here.
     */
    private Map<String, VerifyPurchaseRequest> pendingRequests = new HashMap();
    /**
     * Set by syncOwnedItems from the user's account config and read by onSkuDetailsReady; it stays
     * null until a connection finds a billing config.
     */
    public Account.BillingConfig billingData;
    /**
     * Subscription items that had not expired when refreshItem last saw them; trimExpired removes
     * entries once their expiry passes.
     */
    private final List<PurchaseData.PurchasedItem> activeItems = new LinkedList();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Sends a consume request at most once per order: if the id is already in the stored set,
     * nothing is sent. The id is recorded only after sendMessage returns true, so a failed send
     * leaves the order eligible for another call.
     */
    public void consumeBillingIapPurchase(String orderId) {
        HashSet<String> orders = loadConsumedOrders();
        if (orders.contains(orderId)) {
            return;
        }
        ConsumeRequest request = new ConsumeRequest();
        ((ConsumeRequest.ConsumeData) request.data).orderId = orderId;
        if (SocketClient.getInstance().sendMessage(request)) {
            orders.add(orderId);
            saveConsumed(orders);
        }
    }

    /**
     * Never returns null. A missing, empty or unparseable file, or any other exception, yields an
     * empty set, so callers can call contains and add without checks.
     */
    private HashSet<String> loadConsumedOrders() {
        try {
            String jsonString = StorageUtils.loadFile(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> temp = (HashSet) GsonHolder.getGson().fromJson(jsonString, new TypeToken<Set<String>>() {
            }.getType());
            if (temp == null) {
                return new HashSet<>();
            }
            return temp;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Serialises the set to JSON under the file name that loadConsumedOrders reads. Returns false
     * if serialising or writing throws; both callers ignore the result.
     */
    private boolean saveConsumed(HashSet<String> orders) {
        try {
            String json = GsonHolder.getGson().toJson(orders);
            StorageUtils.saveFile(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), json, true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void init() {
    }

    /**
     * Registers this object as the SDK callback and subscribes to the three event types that
     * onEvent dispatches. The server, connection and purchase-list handling below starts only
     * after this call.
     */
    public void attach(Activity activity) {
        BillingSdk.init(activity, this);
        EventBus.getInstance().subscribe(this, EventType.SERVER_MESSAGE);
        EventBus.getInstance().subscribe(this, EventType.CONNECTION_STATE);
        EventBus.getInstance().subscribe(this, EventType.PURCHASES_UPDATED);
    }

    /**
     * Keeps an unexpired subscription item in activeItems. Removing it before adding it back
     * leaves a single entry per item, as matched by equals. An expired item is only logged;
     * trimExpired does the removal. Example: expireSeconds 5000 gives 5,000,000 ms, so the item is
     * kept while now is at most 5,000,000.
     */
    private void refreshItem(PurchaseData.PurchasedItem mannga) {
        // expireSeconds is in seconds, the server clock in milliseconds
        if (mannga.expireSeconds * 1000L >= Clock.getInstance().now()) {
            activeItems.remove(mannga);
            activeItems.add(mannga);
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + mannga.id);
            return;
        }
        DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + mannga.id);
    }

    /**
     * Handles a purchase given as JSON. It reads the product id and reports the purchase through
     * purchaseFromJson unless the account item list holds that product with an unexpired expiry;
     * in that case it only refreshes the item locally. A missing or empty list, an unknown product
     * or an expired item all lead to a report. A parse error, including a missing product field
     * (getString throws), is printed and nothing is sent.
     */
    @Override // BillingListener
    public void onPurchaseJson(String orderResult) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject jsonObj = new JSONObject(orderResult);
            String productId = jsonObj.getString(StringDecoder.decode(new byte[]{67, 66, 88, 80, 19, 1, 71, 121, 83}, ""));
            List<PurchaseData.PurchasedItem> itemlist = null;
            if (PurchaseManager.getInstance().purchases != null && PurchaseManager.getInstance().purchases.items != null) {
                itemlist = PurchaseManager.getInstance().purchases.items;
            }
            if (itemlist != null && itemlist.size() != 0) {
                PurchaseData.PurchasedItem item = findItemById(productId);
                if (item != null) {
                    // Example: expireSeconds 100 gives 100,000 ms; if now is 150,000 the item
                    // counts as expired and the purchase is reported again.
                    if (item.expireSeconds * 1000L < Clock.getInstance().now()) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        purchaseFromJson(jsonObj);
                    } else {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        refreshItem(item);
                    }
                } else {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    purchaseFromJson(jsonObj);
                }
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                purchaseFromJson(jsonObj);
            }
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + (itemlist == null || itemlist.size() == 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receipt-and-signature purchases take the verify path, which keeps the request pending until
     * the server answers.
     */
    @Override // BillingListener
    public void onPurchase(String inAppDetails, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        addRequest(inAppDetails, signature);
    }

    @Override // BillingListener
    public void onError(int errorCode) {
    }

    /**
     * Once the SDK has SKU details, builds priced product lists for the ad plugin: consumables go
     * to onIapItemDetails and nonConsumables to onSubscribeItemDetails. A product the SDK returns
     * no price for is left out. Nothing happens before syncOwnedItems has set billingData. A null
     * list skips its callback, while a present list with no priced products sends an empty list.
     */
    @Override // BillingListener
    public void onSkuDetailsReady() {
        Account.BillingConfig config = this.billingData;
        if (config != null) {
            if (config.consumables != null) {
                List<OrderInfo> iapList = new LinkedList<>();
                for (Account.ProductConfig item : config.consumables) {
                    String pakagePrice = BillingSdk.getPrice(item.productId);
                    if (!TextUtils.isEmpty(pakagePrice)) {
                        OrderInfo iapPackage = new OrderInfo();
                        iapPackage.id = item.productId;
                        iapPackage.price = pakagePrice;
                        iapPackage.currency = BillingSdk.getCurrencyCode(item.productId);
                        iapPackage.type = StringDecoder.decode(new byte[]{}, "");
                        iapList.add(iapPackage);
                    }
                }
                AdPluginManager.getInstance().onIapItemDetails(iapList);
            }
            if (config.nonConsumables != null) {
                List<OrderInfo> iapList2 = new LinkedList<>();
                for (Account.ProductConfig item2 : config.nonConsumables) {
                    String pakagePrice2 = BillingSdk.getPrice(item2.productId);
                    if (!TextUtils.isEmpty(pakagePrice2)) {
                        OrderInfo iapPackage2 = new OrderInfo();
                        iapPackage2.id = item2.productId;
                        iapPackage2.price = pakagePrice2;
                        iapPackage2.currency = BillingSdk.getCurrencyCode(item2.productId);
                        iapPackage2.type = StringDecoder.decode(new byte[]{}, "");
                        iapList2.add(iapPackage2);
                    }
                }
                AdPluginManager.getInstance().onSubscribeItemDetails(iapList2);
            }
        }
    }

    /**
     * Only CONNECTED triggers a sync; every other state is ignored.
     */
    private void onConnectionState(ConnectionManager.State event) {
        switch (event) {
            case CONNECTED:
                syncOwnedItems();
                return;
            default:
                return;
        }
    }

    /**
     * Runs on each connect. It copies the account's billing config into billingData, turns each
     * product list into an id array in the same order, and hands the license key and both arrays
     * to the SDK. It then queries purchases and resends pending verifications. A null product list
     * is passed as a null array.
     */
    private void syncOwnedItems() {
        Account.BillingConfig config = null;
        AccountInfo.UserInfo userInfo = AccountSession.getInstance().getUserInfo();
        if (userInfo != null && userInfo.config != null && userInfo.config.billing != null) {
            Account.BillingConfig loaded = userInfo.config.billing;
            config = loaded;
            this.billingData = loaded;
        }
        if (config != null) {
            String[] nonConsumableIds = null;
            if (config.nonConsumables != null) {
                nonConsumableIds = new String[config.nonConsumables.size()];
                for (int i = 0; i < config.nonConsumables.size(); i++) {
                    nonConsumableIds[i] = config.nonConsumables.get(i).productId;
                }
            }
            String[] consumableIds = null;
            if (config.consumables != null) {
                consumableIds = new String[config.consumables.size()];
                for (int i2 = 0; i2 < config.consumables.size(); i2++) {
                    consumableIds[i2] = config.consumables.get(i2).productId;
                }
            }
            BillingSdk.setBasePublicKey(SettingsManager.getInstance().getSettings().licenseKey);
            BillingSdk.setSkus(consumableIds, nonConsumableIds);
        }
        // Query and retry run even when no config was found, so pending verifications are resent
        // on every connect.
        BillingSdk.queryPurchases();
        retryPendingRequests();
    }

    /**
     * Sends a report request with four string fields from the receipt JSON, each defaulting to an
     * empty string when absent. Unlike addRequest, nothing is kept for retry; a failed send shows
     * only as the missing second analytics event.
     */
    private void purchaseFromJson(JSONObject original_json) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Analytics.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
        ReportPurchaseRequest client2 = new ReportPurchaseRequest();
        ((ReportPurchaseRequest.ReportData) client2.data).orderId = original_json.optString(StringDecoder.decode(new byte[]{}, ""), "");
        ((ReportPurchaseRequest.ReportData) client2.data).packageName = original_json.optString(StringDecoder.decode(new byte[]{}, ""), "");
        ((ReportPurchaseRequest.ReportData) client2.data).productId = original_json.optString(StringDecoder.decode(new byte[]{}, ""), "");
        ((ReportPurchaseRequest.ReportData) client2.data).purchaseToken = original_json.optString(StringDecoder.decode(new byte[]{}, ""), "");
        if (SocketClient.getInstance().sendMessage(client2)) {
            Analytics.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * Builds a verify request from the receipt, signature and this app's package name, stores it
     * in pendingRequests under the receipt id, then sends it. Storing comes before sending, so a
     * failed send still leaves the request for retryPendingRequests. A repeated id replaces the
     * earlier entry. Invalid receipt JSON is printed and not stored, but the request is still
     * sent.
     */
    private void addRequest(String originalJson, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Analytics.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
        VerifyPurchaseRequest client = new VerifyPurchaseRequest();
        ((VerifyPurchaseRequest.VerifyData) client.data).originalJson = originalJson;
        ((VerifyPurchaseRequest.VerifyData) client.data).signature = signature;
        ((VerifyPurchaseRequest.VerifyData) client.data).packageName = AppContext.getContext().getPackageName();
        try {
            String id = new JSONObject(((VerifyPurchaseRequest.VerifyData) client.data).originalJson).optString(StringDecoder.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(id)) {
                this.pendingRequests.put(id, client);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SocketClient.getInstance().sendMessage(client)) {
            Analytics.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * Linear search of the account item list. TextUtils.equals treats two nulls as equal, so a
     * null id matches an item with a null id. Returns the first match, or null when the list is
     * missing, empty or has no match.
     */
    PurchaseData.PurchasedItem findItemById(String id) {
        List<PurchaseData.PurchasedItem> itemlist = null;
        if (PurchaseManager.getInstance().purchases != null && PurchaseManager.getInstance().purchases.items != null) {
            itemlist = PurchaseManager.getInstance().purchases.items;
        }
        if (itemlist != null && itemlist.size() != 0) {
            for (PurchaseData.PurchasedItem item : itemlist) {
                if (TextUtils.equals(item.id, id)) {
                    return item;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Each event type must carry the argument type cast here; any other object would throw
     * ClassCastException out of this method.
     */
    @Override // EventListener
    public void onEvent(EventType event, Object arg) {
        switch (event) {
            case SERVER_MESSAGE:
                onServerMessage((Message) arg);
                return;
            case CONNECTION_STATE:
                onConnectionState((ConnectionManager.State) arg);
                return;
            case PURCHASES_UPDATED:
                processItemList();
                return;
            default:
                return;
        }
    }

    /**
     * Splits the server item list. Items the SDK calls subscriptions become PurchaseInfo entries
     * with expiry in milliseconds and refresh activeItems. Every other item's order id is
     * collected as the server-side set, and items missing from the stored consumed set are
     * reported as unconsumed. The stored set is then cut to ids the server still lists, so it does
     * not grow without bound. Example: stored {A,B}, server consumables A and C: C is reported, B
     * is dropped, and {A} is saved.
     */
    private void processItemList() {
        List<PurchaseData.PurchasedItem> itemlist = null;
        if (PurchaseManager.getInstance().purchases != null && PurchaseManager.getInstance().purchases.items != null) {
            itemlist = PurchaseManager.getInstance().purchases.items;
        }
        if (itemlist == null) {
            return;
        }
        // The whole list is serialised only when debug logging is on.
        if (DebugLog.getDebug()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + GsonHolder.getGson().toJson(itemlist));
        }
        List<PurchaseInfo> subsList = new LinkedList<>();
        List<PurchaseInfo> consumableskuIds = new LinkedList<>();
        HashSet<String> consumedOrders = loadConsumedOrders();
        Set<String> consumedOrdersServer = new HashSet<>();
        for (PurchaseData.PurchasedItem item : itemlist) {
            if (BillingSdk.isSubscription(item.id)) {
                PurchaseInfo subsItem = new PurchaseInfo();
                subsItem.id = item.id;
                // Converted from seconds to milliseconds for the ad plugin.
                subsItem.expireTime = item.expireSeconds * 1000L;
                subsList.add(subsItem);
                refreshItem(item);
            } else {
                consumedOrdersServer.add(item.orderId);
                if (!consumedOrders.contains(item.orderId)) {
                    PurchaseInfo consumableOrder = new PurchaseInfo();
                    consumableOrder.id = item.id;
                    consumableOrder.orderId = item.orderId;
                    consumableskuIds.add(consumableOrder);
                }
            }
        }
        // forget locally consumed orders the server no longer lists
        Iterator<String> it = consumedOrders.iterator();
        while (it.hasNext()) {
            if (!consumedOrdersServer.contains(it.next())) {
                it.remove();
            }
        }
        // Saved on every update, even when nothing was pruned.
        saveConsumed(consumedOrders);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Both lists are delivered even when empty, so the plugin can clear state it held before.
        AdPluginManager.getInstance().onIapUnconsumedItemUpdated(consumableskuIds);
        AdPluginManager.getInstance().onSubscribeUpdated(subsList);
    }

    /**
     * Routes a server message by its type string: hashCode picks a candidate case and equals
     * confirms it. c stays 65535 when nothing matches, and the default branch then ignores the
     * message. type must not be null, because hashCode is called on it directly.
     */
    private void onServerMessage(Message record) {
        String str = record.type;
        char c = 65535;
        switch (str.hashCode()) {
            case -2143118239:
                if (str.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -181021032:
                if (str.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1055950126:
                if (str.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 2058727989:
                if (str.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                checkKey(record);
                return;
            case 1:
                handleResultCode(record);
                return;
            case 2:
                trimExpired(record.payload);
                return;
            case 3:
                handleResponse(record);
                return;
            default:
                return;
        }
    }

    private void checkKey(Message record) {
        try {
            JSONObject data = new JSONObject(record.payload);
            data.has(StringDecoder.decode(new byte[]{}, ""));
        } catch (JSONException e) {
        }
    }

    /**
     * Logs the result code nested in the payload and records an analytics event when the code is
     * 0. If the nested object is absent, another field is logged instead. Every exception is
     * swallowed, so a malformed payload has no effect.
     */
    private void handleResultCode(Message record) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject data = new JSONObject(record.payload);
            if (data.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject result = data.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                if (result.has(StringDecoder.decode(new byte[]{}, ""))) {
                    int i = result.getInt(StringDecoder.decode(new byte[]{}, ""));
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + i);
                    if (i == 0) {
                        Analytics.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
                    }
                }
            } else if (data.has(StringDecoder.decode(new byte[]{}, ""))) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + data.getString(StringDecoder.decode(new byte[]{}, "")));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles the server's answer to a verify request. Codes 200 and -1 both remove the pending
     * entry named by the response's id, so it will not be resent; 200 also records an analytics
     * event. Any other code leaves the entry for the next reconnect or for saving on pause. An
     * empty id removes nothing.
     */
    private void handleResponse(Message record) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject data = new JSONObject(record.payload);
            if (data.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject registrationData = data.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                if (registrationData.has(StringDecoder.decode(new byte[]{}, ""))) {
                    int code = registrationData.getInt(StringDecoder.decode(new byte[]{}, ""));
                    if (code == 200) {
                        Analytics.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
                        String id = registrationData.optString(StringDecoder.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(id)) {
                            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + code);
                            this.pendingRequests.remove(id);
                        }
                    } else if (code == -1) {
                        String id2 = registrationData.optString(StringDecoder.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(id2)) {
                            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + code);
                            this.pendingRequests.remove(id2);
                        }
                    } else {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + code);
                    }
                }
            } else if (data.has(StringDecoder.decode(new byte[]{}, ""))) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + data.getString(StringDecoder.decode(new byte[]{}, "")));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resends every pending verify request. The loop runs over a copy because addRequest puts
     * entries back into pendingRequests during iteration. Each entry is removed first and then
     * re-added by addRequest under a freshly parsed id. An entry whose receipt no longer yields an
     * id is sent once more and then dropped.
     */
    private void retryPendingRequests() {
        if (this.pendingRequests != null && !this.pendingRequests.isEmpty()) {
            Map<String, VerifyPurchaseRequest> pendingCopy = new HashMap<>(this.pendingRequests);
            Iterator<Map.Entry<String, VerifyPurchaseRequest>> it = pendingCopy.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, VerifyPurchaseRequest> entry = it.next();
                this.pendingRequests.remove(entry.getKey());
                VerifyPurchaseRequest info = entry.getValue();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                addRequest(((VerifyPurchaseRequest.VerifyData) info.data).originalJson, ((VerifyPurchaseRequest.VerifyData) info.data).signature);
                it.remove();
            }
        }
    }

    /**
     * Restores verify requests saved by the last onPause.
     */
    public void onResume(Activity activity) {
        loadPending();
    }

    /**
     * Moves pending verify requests to storage while the activity is paused.
     */
    public void onPause(Activity activity) {
        savePending();
    }

    /**
     * Merges the stored map into memory with putAll, so a stored entry replaces an in-memory one
     * with the same id. An empty file or a parse failure leaves the map unchanged.
     */
    private void loadPending() {
        try {
            String jsonString = StorageUtils.loadFile(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(jsonString)) {
                HashMap<String, VerifyPurchaseRequest> temp = (HashMap) GsonHolder.getGson().fromJson(jsonString, new TypeToken<HashMap<String, VerifyPurchaseRequest>>() {
                }.getType());
                if (temp != null && !temp.isEmpty()) {
                    this.pendingRequests.putAll(temp);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the pending map and then clears it from memory, so loadPending is the only way those
     * entries return. An empty map still serialises to "{}", which overwrites the file. If the
     * write throws, the clear is skipped and the entries stay in memory.
     */
    private void savePending() {
        String json;
        try {
            if (this.pendingRequests != null && !TextUtils.isEmpty(json = GsonHolder.getGson().toJson(this.pendingRequests))) {
                StorageUtils.saveFile(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), json, true);
                this.pendingRequests.clear();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns early when the payload is JSON containing the checked key. Otherwise, including when
     * the payload is not JSON, it removes expired entries from activeItems and asks the SDK to
     * query purchases again if any were removed. Example: expireSeconds 100 gives 100,000 ms,
     * which is below a now of 100,001, so that item is removed.
     */
    private void trimExpired(String expiredPurchase) {
        try {
            JSONObject jsonObj = new JSONObject(expiredPurchase);
            if (jsonObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                return;
            }
        } catch (JSONException e) {
        }
        boolean refresh = false;
        Iterator<PurchaseData.PurchasedItem> it = this.activeItems.iterator();
        while (it.hasNext()) {
            PurchaseData.PurchasedItem item = it.next();
            if (item.expireSeconds * 1000L < Clock.getInstance().now()) {
                it.remove();
                refresh = true;
            }
        }
        if (refresh) {
            BillingSdk.queryPurchases();
        }
    }

    /**
     * Delegates to the SDK's own initialisation status.
     */
    public boolean isBillingInitSuccess() {
        return BillingSdk.isBillingInitSuccess();
    }
}
