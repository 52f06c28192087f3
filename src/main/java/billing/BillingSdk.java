/*
 * Static billing entry points that forward to the BillingHelper singleton. init must run first,
 * because it stores the activity and callback in AppState, initialises the helper and logs an
 * analytics event. startPurchase later posts its work through that stored activity. The account id
 * from setAccountId becomes the user name in launchBillingFlow.
 */
package billing;

import analytics.Analytics;
import decoder.StringDecoder;

import android.app.Activity;
import android.util.Log;

import androidx.collection.ArrayMap;

public class BillingSdk {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Starts empty, so launchBillingFlow passes an empty user name until setAccountId is called.
     */
    private static String accountId = "";

    /**
     * 初始化sdk
     *
     * @param activity
     * @param initListener 初始化回调
     */
    public static void init(final Activity activity, BillingCallback initListener) {
        // Debug logging follows the app's debuggable flag.
        DebugLog.setDebug(AppUtils.isDebuggable(activity));
        //初始化一些数据
        AppState.activity = activity;
        // startPurchase reads AppState.activity, so init must come before any purchase.
        AppState.listener = initListener;
        BillingHelper.getInstance().init(activity);
        ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>() {{
            put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }};
        Analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), arrayMap);
    }

    /**
     * create模式的activity不要忘记调用相关生命周期
     *
     * @param activity
     */
    public static void onResume(Activity activity) {
        BillingHelper.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        BillingHelper.getInstance().onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        BillingHelper.getInstance().onDestroy(activity);
    }

    public static void setBasePublicKey(String cpBasePub) {
        // Each call overwrites AppState.emptyString with the given key.
        AppState.emptyString = cpBasePub;
    }


    public static boolean isBillingInitSuccess() {
        return BillingHelper.getInstance().isBillingInitSuccess();

    }

    /**
     * @param inAppSkuIds id与付费点位
     */
    public static void setSkus(String[] inAppSkuIds, String[] subsSkuIds) {
        BillingHelper.getInstance().registerSkus(inAppSkuIds, subsSkuIds);
    }

    public static void setAccountId(String id) {
        accountId = id;
    }

    public static boolean isSubscription(String skuId) {
        return BillingHelper.getInstance().isSubscription(skuId);
    }

    public static void queryPurchases() {
        BillingHelper.getInstance().queryPurchases();

    }

    /**
     * 触发购买流程
     *
     * @param skuId 商品id
     */
    public static void launchBillingFlow(String skuId) {
        // Passes the stored account id as the user name and an empty pass-through value.
        startPurchase(skuId, accountId, "");
    }

    /**
     * 触发购买流程
     *
     * @param skuId       商品id
     * @param userName    username
     * @param passThrough 透传字段
     */
    public static void startPurchase(String skuId, String userName,
                                     String passThrough) {
        //回到主线程弹窗购买流程
        AppState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, so the helper starts the purchase there whatever thread
                // the caller used.
                BillingHelper.getInstance().startPurchase(skuId, userName,
                        passThrough);
            }
        });
    }

    public static String getPrice(String s) {
        return BillingHelper.getInstance().getSkuPrice(s);
    }

    public static String getDescription(String s) {
        // The description is taken from the helper's SKU title.
        return BillingHelper.getInstance().getSkuTitle(s);
    }

    public static boolean isPurchased(String s) {
        boolean flag = BillingHelper.getInstance().isPurchased(s);
        // Logs the id, a decoded string and the result at verbose level before returning the
        // result.
        Log.v(TAG, s + StringDecoder.decode(new byte[]{}, "") + flag);
        return flag;
    }

    /**
     * 获取sku的原价
     */
    public static long getOriginalPrice(String s) {
        return BillingHelper.getInstance().getSkuPriceMicros(s);
    }

    /**
     * 货币标识
     */
    public static String getCurrencyCode(String s) {
        return BillingHelper.getInstance().getSkuCurrency(s);
    }
}
