/*
 * Exposes static entry points that a script-driven game engine calls to run ads, analytics events,
 * billing, remote configuration and device queries. Most methods forward to a singleton such as
 * AdsFacade, SdkManager, PluginManager or Analytics. Actions such as showing, hiding, saving and
 * opening are mostly posted to the AppCore handler, so they run later on that handler's thread and
 * the caller returns at once. Queries run synchronously and either return their value or pass it
 * to a script callback through ExportJavaFunction.CallBackToJS. Shared state here is only the
 * static TAG and jsapiKey fields plus PluginManager's ready flag, which scheduleAdReload sets
 * before queuing the delayed reload.
 */
package CyvoRio;

import analytics.Analytics;

import ZensaDex.IntConfigStore;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ad.AdsFacade;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import eir7jgU_mannga.HiddenText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

import common.CrashReporter;
import lanteRel.AppCore;
import ads.AdSdkInitializer;
import plugin.PluginManager;
import sdk.SdkManager;
import manager.StuffTurnManager;

public class AdSdkBridge {
    /**
     * Log tag used by every Log call in this class; it is not final, so an assignment elsewhere
     * would change the tag for all later messages.
     */
    private static String TAG = HiddenText.reveal(new byte[]{}, "");
    /** key the host passes at init for the scripts' API (the engine side reads it) */
    public static String jsapiKey;

    /**
     * Stores the key with no checks; the last call wins, and since the field is public any code
     * can read or overwrite it directly.
     */
    public static void setJsapiKey(String key) {
        jsapiKey = key;
    }

    /**
     * 广告展示后刷新接口
     */
    public static void scheduleAdReload(String adType) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // The flag is set before anything is queued, so it is already true when this method
        // returns, even though the reload work has not run yet.
        PluginManager.getInstance().ready = true;

        //转线程，延迟10毫秒执行
        AppCore.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().prefetch();
                AdPluginManager.getInstance().initPlugin();
                SdkManager.getInstance().refresh();
            }
        }, 10);

    }

    /**
     * 广告展示
     */
    public static void reportEvent(String eventName, int scene, String adType) {
        // Records the scene and type with an empty extra string in PluginManager before scheduling
        // the reload, so the reload sees the new values; eventName is ignored by both overloads.
        PluginManager.getInstance().set(scene,adType,"");
        scheduleAdReload(adType);
    }

    /**
     * Same as the three-argument overload but passes the caller's extra string instead of an empty
     * one.
     */
    public static void reportEvent(String eventName, int scene, String adType,String extr) {
        PluginManager.getInstance().set(scene,adType,extr);
        scheduleAdReload(adType);
    }

    /**
     * Description 登录成功后调用
     *
     * @param userId 用户ID
     * @param type   登录类型
     */
    public static void onLoginSuccess(String userId, String type) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Passes userId and type to Analytics unchanged on the caller's thread.
        Analytics.onLoginSuccess(userId, type);
    }

    /**
     * 获取可用的激励视频
     */
    public static boolean hasRewardedVideoAd(String type) {
        Log.v(TAG, HiddenText.reveal(new byte[]{}, ""));
        // Runs on the caller's thread, unlike the show methods, so the answer reflects AdsFacade's
        // state at the moment of the call.
        return AdsFacade.getInstance().hasRewardedVideo(type);
    }

    /** 预加载激励视频 */
    public static void preLoadRewardedAd(String type){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // The result of hasRewardedVideo is discarded; the only effect of this method is the query
        // call itself, made later on the handler's thread.
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdsFacade.getInstance().hasRewardedVideo(type);
            }
        });


    }


    /**
     * 获取可用的激励视频
     *
     * @param callback 回调参数名称
     * @param type
     */
    public static void checkRewardedVideoAd(Object callback, String type) {
        Log.v(TAG, HiddenText.reveal(new byte[]{}, ""));
        // The availability is read synchronously and handed to the callback before this method
        // returns, together with a fixed name string from HiddenText.reveal that identifies the
        // reply.
        boolean hasRewardedVideo = AdsFacade.getInstance().hasRewardedVideo(type);
        ExportJavaFunction.CallBackToJS(callback,HiddenText.reveal(new byte[]{}, ""), hasRewardedVideo);

    }

    /**
     * 显示激励视频广告
     */
    public static void showRewardedVideoAd(final String type) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));

        //转线程
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdsFacade.getInstance().showRewardedVideo(type);
            }
        });
    }

    /**
     * 激励视频按钮曝光
     */
    public static void rewardedAdBtnExposure(String type) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        AdsFacade.getInstance().loadInterstitialAd(type);
    }

    /**
     * 有可用激励视频时立即展示
     *
     * @return 是否有可用激励视频
     */
    public static boolean showRewardedAdImmediate(final String type) {
        // Requests a load first, then checks availability right away on the caller's thread. The
        // returned flag is the result of that single check, while the trackEvent work it queues
        // runs later, so true means the ad was available at check time, not that trackEvent has
        // finished.
        boolean flag = false;
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        AdsFacade.getInstance().loadRewardedVideo(type);
        if (AdsFacade.getInstance().hasRewardedVideo(type)) {
            //转线程
            AppCore.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdsFacade.getInstance().trackEvent(type);
                }
            });
            flag = true;
        }
        return flag;
    }

    /**
     * 有可用激励视频时展示，并回调js
     */
    public static void checkAndShowRewardedVideoAd(Object callback, final String type) {
        Log.v(TAG, HiddenText.reveal(new byte[]{}, ""));
        AdsFacade.getInstance().loadRewardedVideo(type);
        boolean hasRewardedVideo = AdsFacade.getInstance().hasRewardedVideo(type);
        // The callback fires before the trackEvent runnable is even posted, so the script receives
        // the availability answer first and the queued work follows.
        ExportJavaFunction.CallBackToJS(callback,HiddenText.reveal(new byte[]{}, ""), hasRewardedVideo);
        if (hasRewardedVideo) {

            //转线程
            AppCore.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdsFacade.getInstance().trackEvent(type);
                }
            });
        }
    }

    /**
     * 获取可用的插页式
     */
    public static boolean hasInterstitialAd(String type) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Synchronous query on the caller's thread with no load request, unlike the rewarded
        // methods above.
        return AdsFacade.getInstance().hasInterstitialAd(type);
    }

    /**
     * 获取可用的插页式
     *
     * @param callback 回调参数名称
     * @param type
     */
    public static void checkInterstitialAd(Object callback, String type) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        boolean hasInterstitialAd = AdsFacade.getInstance().hasInterstitialAd(type);
        // Same reply pattern as checkRewardedVideoAd: the result goes to the callback with a fixed
        // revealed name string before the method returns.
        ExportJavaFunction.CallBackToJS(callback,HiddenText.reveal(new byte[]{}, ""), hasInterstitialAd);

    }

    /**
     * 显示插页式，未命中概率或距上次展示间隔不足时跳过
     */
    public static void showInterstitialAd(final String type) {
        Log.v(TAG, HiddenText.reveal(new byte[]{}, ""));


        //转线程
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // When the probability draw for getPercent misses, the skip is logged and nothing
                // is shown.
                if (!billing.AppUtils.isHitProbability(StuffTurnManager.getInstance().getPercent())) {
                    Log.v(TAG, HiddenText.reveal(new byte[]{}, ""));
                    return;

                }
                // getAmount is treated as seconds and multiplied by 1000 to compare with the
                // millisecond gap since the last show. With an amount of 30 the limit is 30000 ms:
                // a gap of 12000 ms skips the ad, a gap of 31000 ms lets it through. The long
                // difference is converted to float for the comparison.
                if (new Date().getTime() - ads.AdManager.getInstance().getLastShownTime() < SdkManager.getInstance().getAmount()*1000.0F) {
                    Log.v(TAG, HiddenText.reveal(new byte[]{}, ""));
                    return;
                }
                // Reached only after both the probability gate and the interval gate pass.
                AdsFacade.getInstance().showInterstitialAd(type);

            }
        });
    }

    /**
     * Description 展示banner广告
     *
     * @param location 展示位置
     */
    public static void showBannerAd(final int location) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));

        //转线程
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The location value is passed through unchanged on the handler's thread.
                AdsFacade.getInstance().showBannerAd(location);

            }
        });
    }

    /**
     * Description banner广告隐藏
     */
    public static void dismissBannerAd() {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));

        //转线程
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The runnable calls AdsFacade.destroyAds on the handler's thread.
                AdsFacade.getInstance().destroyAds();
            }
        });
    }


    /**
     * @param strLog 坑位信息 ；event_eRType_eRDesc
     */
    public static void logEvent(String strLog) {
        // Delegates with isHeDispaly set to false.
        logEvent(strLog, false);
    }


    /**
     * @param strLog      坑位信息 ；event_eRType_eRDesc
     * @param isHeDispaly
     */
    public static void logEvent(String strLog, boolean isHeDispaly) {

        // Logging happens before the filter below, so filtered names still appear in the log.
        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + strLog + HiddenText.reveal(new byte[]{}, "") + isHeDispaly);

        // Returns early when strLog equals a fixed string from HiddenText.reveal. The literal is
        // on the left, so a null strLog does not throw here; String.equals(null) is false and a
        // null name goes on to Analytics.track.
        if(HiddenText.reveal(new byte[]{}, "").equals(strLog)){
            return;
        }

        // Every call is tracked with a count of 1; there is no way to pass another count through
        // this method.
        Analytics.track(strLog, 1, isHeDispaly);
    }

    /**
     * @param strLog   坑位信息 ；event_eRType_eRDesc
     * @param eRValue
     */
    public static void logEventStatus(String strLog, String eRValue) {
        // Delegates with isHeDispaly set to false.
        logEventStatus(strLog, eRValue, false);
    }

    /**
     * @param strLog   坑位信息 ；event_eRType_eRDesc
     * @param eRValue
     * @param isHeDispaly
     */
    public static void logEventStatus(String strLog, String eRValue, boolean isHeDispaly) {

        // Logs name, value and flag before filtering, so skipped names are still visible in the
        // log.
        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + strLog + HiddenText.reveal(new byte[]{}, "") + eRValue + HiddenText.reveal(new byte[]{}, "") + isHeDispaly);

        // Same null-tolerant filter as in logEvent: a name equal to the revealed string is
        // dropped, anything else, including null, is sent.
        if(HiddenText.reveal(new byte[]{}, "").equals(strLog)){
            return;
        }

        // Unlike logEventStatusImpl, an empty eRValue is still sent here.
        Analytics.logEvent(strLog,eRValue, isHeDispaly);
    }

    /**
     * 统计事件
     * @param strLog 坑位信息 ；event_eRType_eRDesc
     * @param eRValue
     */
    public static void logEventStatusDefault(String strLog, String eRValue){
        // Routes to logEventStatusImpl rather than logEventStatus, so empty values are dropped and
        // send failures are swallowed.
        logEventStatusImpl(strLog, eRValue, false);
    }

    /**
     * @param strLog   坑位信息 ；event_eRType_eRDesc
     * @param eRValue  为空时不上报
     * @param isHeDispaly
     */
    public static void logEventStatusImpl(String strLog, String eRValue, boolean isHeDispaly) {

        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + strLog + HiddenText.reveal(new byte[]{}, "") + isHeDispaly);

        // TextUtils.isEmpty is true for null and for a zero-length string, so both are logged as
        // errors and not sent; a value such as "0" is sent.
        if (TextUtils.isEmpty(eRValue)) {
            Log.e(TAG,HiddenText.reveal(new byte[]{}, ""));
            return;
        }

        // Exceptions from sendString are caught and printed, so callers never see them; the other
        // log methods in this class do not catch.
        try {
            Analytics.sendString(strLog,eRValue, isHeDispaly);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计事件
     * @param strLog 坑位信息 ；event_eRType_eRDesc
     * @param params
     */
    public static void logEventNormal(String strLog, Map<String, Object> params){
        // Delegates with isHeDispaly set to false.
        logEventNormal(strLog, params, false);
    }

    /**
     * @param strLog   坑位信息 ；event_eRType_eRDesc
     * @param params
     * @param isHeDispaly
     */
    public static void logEventNormal(String strLog, Map<String, Object> params, boolean isHeDispaly) {

        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + strLog + HiddenText.reveal(new byte[]{}, "") + isHeDispaly);

        // The map is passed to Analytics as given, with no null or empty check.
        Analytics.logEvent(strLog,params, isHeDispaly);
    }

    /**
     * This overload writes no log line and sends the JSON object through Analytics.sendJson
     * instead of logEvent.
     */
    public static void logEventNormal(String strLog, JSONObject jParams, boolean isHeDispaly) {
        Analytics.sendJson(strLog,jParams, isHeDispaly);
    }

    public static void logDebugFlag(boolean flag) {
        // Only logs the flag; nothing else reads or stores it.
        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + flag);
    }

    /**
     * 上报
     * @param error
     */
    public static void reportError(final String error) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Forwards the error text to CrashReporter synchronously on the caller's thread.
        CrashReporter.reportError(error);
    }

    /**
     * 自定义事件上报接口，直接传事件名
     *
     * @param eventId
     */
    public static void onEvent(final String eventId) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // The event is recorded on the handler's thread with the application context from AppCore,
        // so it is logged after this method returns.
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                util.EventTracker.log(AppCore.getContext(), eventId);
            }
        });
    }

    /**
     * 自定义事件上报接口，直接转事件名和  skv
     *
     * @param eventId
     */
    public static void onEvent(final String eventId, final String skv) {
        // Same as the one-argument form, with skv passed as the extra value.
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                util.EventTracker.log(AppCore.getContext(), eventId, skv);
            }
        });
    }

    /**
     * 自定义事件上报接口，直接传事件名  {param1:xxx, param2:xxx}
     *
     * @param eventId
     */
    public static void onEventJson(final String eventId, final String paramJson) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Parsing happens synchronously on the caller's thread; if parseJsonStrToMap returns null
        // the event is dropped entirely and nothing is posted.
        final Map<String, String> params = ZensaDex.BridgeUtils.parseJsonStrToMap(paramJson);

        if (params != null) {
            AppCore.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    util.EventTracker.log(AppCore.getContext(), eventId, params);
                }
            });
        }
    }

    /**
     * 自定义事件上报接口，直接传事件名  Map<String, String> map
     *
     * @param eventId
     * @param params
     */
    public static void onEventMap(final String eventId, final Map<String, String> params) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // A null map drops the event, unlike onEventJsonWithFlag, which replaces a null parse
        // result with an empty map.
        if (params != null) {
            AppCore.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    util.EventTracker.log(AppCore.getContext(), eventId, params);
                }
            });
        }
    }

    /**
     * 自定义事件上报接口，直接传事件名  {param1:xxx, param2:xxx} 和 countNum 数值
     *
     * @param eventId
     */
    public static void onEventJsonWithFlag(final String eventId, final String paramJson, final int countNum) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Parsed on the caller's thread; the null case is handled on the next lines.
        Map<String, String> params = ZensaDex.BridgeUtils.parseJsonStrToMap(paramJson);
        if(params == null){
            // An empty map replaces a failed parse so the event and its count are still sent; this
            // means the null check in onEventMapWithFlag is not reached from here.
            params = new HashMap<>();
        }

        onEventMapWithFlag(eventId, params, countNum);
    }

    /**
     * 自定义事件上报接口，直接传事件名  Map<String, String> map 和 countNum 数值
     *
     * @param eventId
     * @param params
     */
    public static void onEventMapWithFlag(final String eventId, final Map<String, String> params, final int countNum) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // A null map drops the event; otherwise the map and count are logged later on the
        // handler's thread.
        if (params != null) {
            AppCore.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    util.EventTracker.log(AppCore.getContext(), eventId, params, countNum);
                }
            });
        }
    }


    /**
     * 打印log
     *
     * @param log
     */
    public static void logDebug(String log) {
        // Writes the caller's text as-is under TAG.
        Log.v(TAG, log);
    }


    /**
     * 用户是否能够购买
     *
     * @return true 购买  false不能购买
     */
    public static boolean isBillingInitSuccess() {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Read synchronously; the value is logged and then returned unchanged.
        boolean isSuccess = SdkManager.getInstance().isBillingInitSuccess();
        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + isSuccess);

        return isSuccess;

    }

    /**
     * 用户是否能够购买 接口回调
     *
     * @param callback 回调参数名称
     */
    public static void checkBillingInitCallback(Object callback) {

        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Same check as isBillingInitSuccess, but the result goes to the script callback instead
        // of being returned.
        boolean isSuccess = SdkManager.getInstance().isBillingInitSuccess();
        ExportJavaFunction.CallBackToJS(callback,HiddenText.reveal(new byte[]{}, ""), isSuccess);
    }

    /**
     * 具体的购买方法
     *
     * @param productId
     */
    public static void launchBillingFlow(final String productId) {

        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + productId);

        // Starts the purchase on the caller's thread; there is no handler post here.
        SdkManager.getInstance().launchBillingFlow(productId);
    }

    /**
     * @param productId
     * @param meta
     */
    public static void launchBillingFlow(final String productId, final String meta) {

        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + productId + HiddenText.reveal(new byte[]{}, "") + meta);

        // Same as the one-argument form, with the meta string passed along to SdkManager.
        SdkManager.getInstance().launchBillingFlow(productId, meta);
    }

    /**
     * 支付消耗品
     *
     * @param payload
     */
    public static void consumeBillingIapPurchase(final String payload) {

        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + payload);

        // The payload is logged in full and then passed to SdkManager on the caller's thread.
        SdkManager.getInstance().consumeBillingIapPurchase(payload);
    }

    /**
     * 网络是否可用（网络连接是否异常）
     *
     * @return true可用 false不可用
     */
    public static boolean isNetworkAvailable() {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));

        // Connectivity is checked with the application context on the caller's thread.
        return ZensaDex.DeviceUtils.isNetworkConnected(AppCore.getContext());
    }

    /**
     * 网络是否可用（网络连接是否异常）
     *
     * @param callback 回调参数名称
     */
    public static void networkAvailableCallback(Object callback) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));

        // Same check as isNetworkAvailable, with the result sent to the callback instead of
        // returned.
        boolean isSuccess = ZensaDex.DeviceUtils.isNetworkConnected(AppCore.getContext());
        ExportJavaFunction.CallBackToJS(callback,HiddenText.reveal(new byte[]{}, ""), isSuccess);
    }

    /**
     * 获取区域语言代码(国家 + 语言)
     *
     * @return
     */
    public static String countryLanguageCode() {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Reads the locale from the app's resource configuration; Locale.toString gives forms such
        // as language_COUNTRY, and the root locale gives an empty string.
        String localLanguage = AppCore.getContext().getResources()
                .getConfiguration().locale.toString();

        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + localLanguage);

        // An empty locale string skips the rewriting and is returned as it is.
        if (!TextUtils.isEmpty(localLanguage)) {
             // Substitutes one revealed string for another throughout the locale text before
             // splitting it.
             localLanguage = localLanguage.replace(HiddenText.reveal(new byte[]{}, ""), HiddenText.reveal(new byte[]{}, ""));

            String[] tmp = localLanguage.split(HiddenText.reveal(new byte[]{}, ""));
            // When the split gives more than two pieces, only the first two are kept, joined by a
            // revealed separator; a three-piece result a, b, c becomes a, separator, b. Results of
            // one or two pieces are returned after the replace only.
            if(tmp.length > 2){
                localLanguage = tmp[0] + HiddenText.reveal(new byte[]{}, "") + tmp[1];
            }
        }
        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + localLanguage);

        return localLanguage;

    }

    /**
     * 获取区域语言代码(国家 + 语言) 方法回调
     *
     * @param callback 回调参数名称
     */
    public static void countryLanguageCodeCallback(Object callback) {

        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Reuses countryLanguageCode, so the rewriting rules and its log lines apply here too.
        String localLanguage = countryLanguageCode();
        ExportJavaFunction.CallBackToJS(callback,HiddenText.reveal(new byte[]{}, ""), localLanguage);
    }

    /**
     * 获取国家代码,字符串方法
     *
     * @return
     */
    public static String countryCode() {

        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));

        // Uses the JVM default locale, not the resource configuration read in countryLanguageCode,
        // so the two methods can report different sources; the country may be empty.
        String defaultCountryCode = Locale.getDefault().getCountry();

        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + defaultCountryCode);

        return defaultCountryCode;

    }

    /**
     * 获取国家代码,方法回调
     *
     * @param callback 回调参数名称
     */
    public static void countryCodeCallback(Object callback) {

        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));

        // Reuses countryCode, so its log lines are also written.
        String defaultCountryCode = countryCode();
        ExportJavaFunction.CallBackToJS(callback,HiddenText.reveal(new byte[]{}, ""), defaultCountryCode);
    }

    /**
     * ip国家代码
     *
     * @return
     */
    public static String ipCountryCode() {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // The value comes from SdkManager as-is, with no default or emptiness check.
        String ipCountry = SdkManager.getInstance().getIpCountry();

        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + ipCountry);

        return ipCountry;

    }

    /**
     * ip国家代码
     *
     * @param callback 回调参数名称
     */
    public static void ipCountryCodeCallback(Object callback) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Reads SdkManager directly instead of calling ipCountryCode, so the second log line of
        // that method is not written.
        String ipCountry = SdkManager.getInstance().getIpCountry();
        ExportJavaFunction.CallBackToJS(callback,HiddenText.reveal(new byte[]{}, ""), ipCountry);
    }

    /**
     * 获取数值，以float返回
     *
     * @return
     */
    public static float getFloatValue() {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // The getTimestamp value is converted to float, whose 24-bit significand cannot hold every
        // integer above 16,777,216; for example 16,777,217 becomes 16,777,216.
        return SdkManager.getInstance().getTimestamp();
    }

    /**
     * 获取数值 long型
     *
     * @return
     */
    public static long getLongValue() {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));

        // Same source as getFloatValue, returned as a long.
        return SdkManager.getInstance().getTimestamp();
    }

    /**
     * 获取数值 long型
     *
     * @param callback 回调参数名称
     */
    public static void getLongValueCallback(Object callback) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Same source as getLongValue, with the value passed to the callback instead of returned.
        long time = SdkManager.getInstance().getTimestamp();
        ExportJavaFunction.CallBackToJS(callback,HiddenText.reveal(new byte[]{}, ""), time);
    }

    /**
     * 展示mediationSdk 调试工具
     */
    public static void showMediationDebugger() {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Any exception from showing the debugger, for example with no activity available, is
        // caught and printed, so the caller never sees it.
        try {
            AdSdkInitializer.showDebugger(PluginManager.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新int类型的配置
     * @param first
     * @param second
     */
    public static void updateIntConfig(final int first, final int second){

        // The save runs later on the handler's thread, so a read issued right after this returns
        // can still see the old value.
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                IntConfigStore.saveInt(AppCore.getContext(),first,second);
            }
        });
    }

    /**
     * 更新string int 类的配置
     * @param key
     * @param intValue
     */
    public static void updateStringIntConfig(final String key, final int intValue){
        // Uses the String-key overload of IntConfigStore.saveInt, posted the same way as
        // updateIntConfig.
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                IntConfigStore.saveInt(AppCore.getContext(),key, intValue);
            }
        });

    }

    /**
     * 清理缓存
     */
    public static void clearCache(){
        // Posted like the saves, so with plain post calls it runs after saves queued earlier and
        // before saves queued later.
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                IntConfigStore.clearAll(AppCore.getContext());
            }
        });
    }

    /**
     * 设置渠道id
     * @param jsonArray 含渠道id数组的json字符串
     */
    public static void setEnabledIds(String jsonArray) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // The list is created outside the try so ids added before any failure are kept.
        final List<Integer> channelIds = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(jsonArray);
            // Reads the array stored under a fixed key produced by HiddenText.reveal; a missing
            // key or malformed JSON throws and is caught below.
            JSONArray array = json.getJSONArray(HiddenText.reveal(new byte[]{87, 95, 94, 0, 57, 94, 80, 67}, ""));
            for (int i = 0; i < array.length(); i++) {
                // Each element is cast to Integer, so a string or a non-integer number throws
                // ClassCastException and stops the loop. For example, for the array [1, 2, "3"]
                // the list ends as [1, 2].
                channelIds.add((Integer) array.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called even when parsing failed, with whatever was collected, which may be an empty
        // list.
        SdkManager.getInstance().setIdList(channelIds);
    }

    /**
     * 动态修改MediationSdk广告单元id的val值
     * @param channelId //渠道id
     * @param keyValueStr //更新的key和value，需要更新多项key和value时传map
     */
    public static void updateParamsMap(int channelId, String keyValueStr) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + channelId);
        try {
            // A null or empty parse result is logged with the raw input and nothing is updated;
            // exceptions during parsing or the update are caught and printed.
            Map<String, String> map = ZensaDex.BridgeUtils.parseJsonStrToMap(keyValueStr);
            if(map != null && !map.isEmpty()){
                SdkManager.getInstance().updateParams(channelId,map);
            }else{
                Log.e(TAG,HiddenText.reveal(new byte[]{}, "") + keyValueStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态修改MediationSdk广告单元id的val值
     * @param channelId //渠道id
     * @param key // 更新的值，需要更新单项的key和value时传
     * @param value
     */
    public static void updateParam(int channelId, String key, String value) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + channelId);
        try {
            // Forwards a single key and value for the channel; exceptions are caught and printed
            // so the script never sees them.
            SdkManager.getInstance().updateParam(channelId,key,value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  按渠道id设置参数
     *
     * @param channelId
     * @param adinmobParams
     */
    public static void setParam(int channelId, String adinmobParams) {

        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + channelId);
        try {
            // The parameter string is passed whole to SdkManager; exceptions are caught and
            // printed.
            SdkManager.getInstance().setParam(channelId,adinmobParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理数据
     */
    public static void resetData() {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Runs synchronously on the caller's thread.
        SdkManager.getInstance().resetData();
    }

    /**
     * 设置用户信息
     */
    public static void setUserInfo(String userInfo) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // The user info string is passed to SdkManager unchanged on the caller's thread.
        SdkManager.getInstance().setUserInfo(userInfo);
    }


    public static void setChannel(String channel) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // The channel string is passed to SdkManager unchanged on the caller's thread.
        SdkManager.getInstance().setChannel(channel);
    }

    /**
     * 打开app store
     *
     * @param packageName 包名;当参数为空时使用当前应用包名
     */
    public static void openAppStore( String packageName) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The empty check runs inside the runnable, so null or empty falls back to this
                // app's own package name, and the invite code is read from StuffTurnManager at
                // that time.
                String targetPackage = TextUtils.isEmpty(packageName)
                        ? util.DeviceInfo.getPackageName(AppCore.getContext()) : packageName;
                ZensaDex.BridgeUtils.openStorePage(PluginManager.getInstance().getActivity(), targetPackage
                        , StuffTurnManager.getInstance().getInviteCode());
            }
        }) ;
    }

    /**
     * 打开浏览器
     *
     * @param url
     */
    public static void openUrl(final String url) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + url);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Opens the URL later on the handler's thread, using the activity held by
                // PluginManager.
                ZensaDex.BridgeUtils.openBrowser(PluginManager.getInstance().getActivity(), url);
            }
        });
    }

    /**
     * 判断包含包名的app是否已安装
     *
     * @param packageName
     */
    public static boolean isAppInstalled(String packageName) {
       // Synchronous check with the application context; this method writes no log line.
       return billing.AppUtils.checkAppInstalled(AppCore.getContext(), packageName);
    }

    /**
     * 判断功能点是否打开
     * @param functionId
     */
    public static boolean isFeatureEnabled(String functionId) {
        // Synchronous lookup in SdkManager with no log line.
        return SdkManager.getInstance().isEnabled(functionId);
    }


    /**
     * 获取传入key对应value
     * @param s
     * @param b
     */
    public static boolean getBoolean(String s, boolean b){
        // The default b is returned by SdkManager's lookup, passed through unchanged.
        return SdkManager.getInstance().getBoolean(s,b);
    }


    /**
     * 获取传入key对应value
     * @param key
     * @param defaultValue
     */
    public static float getFloat(String key, float defaultValue){
        // Same pass-through lookup as getBoolean, for float values.
        return SdkManager.getInstance().getFloat(key,defaultValue);
    }

    /**
     * 获取传入key对应value
     * @param key
     * @param defaultValue
     */
    public static String getString(String key, String defaultValue){
        // Same pass-through lookup as getBoolean, for string values.
        return SdkManager.getInstance().getString(key,defaultValue);
    }

    /************************************* adfly start **********************************************/
    /**
     * @param placementId
     * @param width
     * @param height
     * @param left
     * @param top
     * @param urgent
     */
    public static void adFlyShowIconAd(final String placementId, final int width, final int height,
                                       final int left, final int top, final  boolean urgent){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // All six arguments are forwarded in the same order the method receives them.
                AdsFacade.getInstance().adFlyShowIconAd(placementId,width,height,left,top,urgent);
            }
        });


    }

        /**
     * 隐藏icon
     *
     * @param placementId
     */
    public static void adFlyHideIconAd(final String placementId){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdsFacade.getInstance().adFlyHideIconAd(placementId);
            }
        });

    }
    /************************************* adfly end *****************************************************/


    /************************************* okspin start **********************************************/
    /**
     * @param placementId
     */
    public static void okSpinLoadIconAd(String placementId) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The load is queued on the handler's thread and returns nothing to the caller.
                AdsFacade.getInstance().okSpinLoadIconAd(placementId);
            }
        });


    }

    /**
     * @param placementId
     */
    public static boolean okSpinIsIconReady(String placementId) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        // Checked synchronously; the answer is logged and then returned.
        boolean isReady = AdsFacade.getInstance().okSpinIsIconReady(placementId);
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + isReady);
        return isReady;
    }

    /**
     * @param placementId
     * @param width
     * @param height
     * @param left
     * @param top
     */
    public static void okSpinShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Arguments are forwarded in the order placementId, width, height, left, top.
                AdsFacade.getInstance().okSpinShowIconAd(placementId,width,height,left,top);
            }
        });

    }

    /**
     * @param placementId
     */
    public static void okSpinHideIconAd(String placementId) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Hiding is queued on the handler's thread like the show call.
                AdsFacade.getInstance().okSpinHideIconAd(placementId);
            }
        });

    }

    /**
     * @param placementId
     */
    public static boolean okSpinIsInteractiveReady(String placementId) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        // Synchronous check with no second log line for the result.
        return AdsFacade.getInstance().okSpinIsInteractiveReady(placementId);
    }

    /**
     * @param placementId
     */
    public static void okSpinOpenInteractive(String placementId) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Opening is queued on the handler's thread.
                AdsFacade.getInstance().okSpinOpenInteractive(placementId);
            }
        });
    }
    /************************************* okspin end ************************************************/


    /************************************* flatads  start **************************************************/
    /**
     * @param placementId
     * @param width
     * @param height
     * @param left
     * @param top
     */
    public static void flatAdsShowIconAd(final String placementId, final int width, final int height,
                                         final int left, final int top){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Arguments are forwarded in the order placementId, width, height, left, top.
                AdsFacade.getInstance().flatAdsShowIconAd(placementId,width,height,left,top);
            }
        });


    }

    /**
     * flatAds隐藏icon
     *
     * @param placementId
     */
    public static void flatAdsHideIconAd(final String placementId){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Hiding is queued on the handler's thread like the show call.
                AdsFacade.getInstance().flatAdsHideIconAd(placementId);
            }
        });

    }
    /************************************* flatadsend ***************************************************/


    /**
     *
     * @param adnetwork
     * @param type
     * @param adconfig
     */
    public static void logAd(String adnetwork, String type, Object adconfig)
    {
        // Forwards directly on the caller's thread with no log line.
        AdSdkInitializer.logAd(adnetwork,type,adconfig);

    }

    /************************************* newbyear  start ***************************************************/
    /**
     * @param placementId
     * @param width
     * @param height
     * @param left
     * @param top
     */
    public static void newbyearShowIconAd(final String placementId,
                                          final int width, final int height,
                                          final int left, final int top){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The argument order differs from the method signature: left and top go before
                // width and height here. Keep this order when changing the call, or the icon's
                // position and size would be swapped.
                AdsFacade.getInstance().showIconAd(PluginManager.getInstance().getActivity(), placementId, left, top, width, height);
            }
        });


    }

    /**
     * 隐藏icon
     *
     * @param placementId
     */
    public static void newbyearHideIconAd(final String placementId){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Hiding is queued on the handler's thread like the show call.
                AdsFacade.getInstance().newbyearHideIconAd(placementId);
            }
        });

    }

    /**
     * 弹出互动广告
     *
     * @param placementId
     */
    public static void newbyearOpenInteractive(final String placementId){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Opening is queued on the handler's thread.
                AdsFacade.getInstance().newbyearOpenInteractive(placementId);
            }
        });

    }

    /**
     * 隐藏互动广告
     *
     * @param placementId
     */
    public static void newbyearHideInteractive(final String placementId){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Hiding is queued on the handler's thread.
                AdsFacade.getInstance().newbyearHideInteractive(placementId);
            }
        });

    }

    /**
     * 接口作用：获取 sdk_version
     */
    public static String getSdkVersion() {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // The version comes from lanteRel.AdjustTracker, not from SdkManager; it is logged and
        // returned unchanged.
        String sdkVersion = lanteRel.AdjustTracker.getSdkVersion();
        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + sdkVersion);
        return sdkVersion;
    }

    /**
     * GSpace订单出货接口
     */
    public static void consumeGSpaceOrder(final String orderId) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + orderId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The order id is passed to AdsFacade.okSpinConsumeGSpaceOrder later on the
                // handler's thread.
                AdsFacade.getInstance().okSpinConsumeGSpaceOrder(orderId);
            }
        });
    }


    /************************************* newbyear  end ***************************************************/

    /************************************* cashcat  start ***************************************************/
    /**
     * @param placementId
     * @param width
     * @param height
     * @param left
     * @param top
     */
    public static void cashCatShowIconAd(final String placementId,
                                          final int width, final int height,
                                          final int left, final int top){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Arguments are forwarded in the order placementId, width, height, left, top.
                AdsFacade.getInstance().cashCatShowIconAd(placementId, width, height, left, top);
            }
        });


    }

    /**
     * 隐藏icon
     *
     * @param placementId
     */
    public static void cashCatHideIconAd(final String placementId) {
        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Hiding is queued on the handler's thread like the show call.
                AdsFacade.getInstance().cashCatHideIconAd(placementId);
            }
        });

    }

    /**
     * 弹出
     *
     * @param placementId
     */
    public static void openOfferWall(final String placementId, final boolean bMust){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The placement id and the bMust flag are forwarded together on the handler's
                // thread.
                AdsFacade.getInstance().openOfferWall(placementId, bMust);
            }
        });
    }

    /************************************* cashcat  end ***************************************************/

    public static String getDeviceInfo(){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Returns the DeviceUtils value directly on the caller's thread.
        return ZensaDex.DeviceUtils.getSecureSettingId();

    }

    public static String getOtherInfo(){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        // Returns the stored value from DeviceUtils on the caller's thread.
        return ZensaDex.DeviceUtils.getStoredValue();


    }

    /**
     * 判断是否使用加速
     * @return
     */
    public static boolean netOptIsSuccessUsed() {
        boolean result = false;
        // When the switch is off, NetOptCtrl is not touched and false is returned.
        if (lanteRel.SdkSwitches.isNetOptEnabled()) {
            result = NetOptCtrl.getInstance().isSuccessUsed();
        }

        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + result);
        return result;
    }

    public static void queryCurrencyBalance(String placementId){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The query is queued on the handler's thread, and nothing is returned to the
                // caller.
                AdsFacade.getInstance().queryCurrencyBalance(placementId);
            }
        });

    }

    /**
     * 获取uid
     */
    public static String getUid(){
        // getUid is called twice, once for the log and once for the return, so the two reads could
        // differ if the stored value changes in between.
        Log.d(TAG,HiddenText.reveal(new byte[]{}, "")+SoltaTro.UserStore.getUid());
        return SoltaTro.UserStore.getUid();
    }

    /************************************* Mediation icon start ***************************************************/

    /**
     * 创建icon广告
     */
    public static void mediationLoadIconAd(final String placementId) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The load is queued on the handler's thread.
                AdsFacade.getInstance().mediationLoadIconAd(placementId);
            }
        });
    }
    /**
     * 展示icon广告
     */
    public static void mediationShowIconAd(final String placementId, final int width, final int height,
                                           final int left, final int top) {
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Arguments are forwarded in the order placementId, width, height, left, top.
                AdsFacade.getInstance().mediationShowIconAd(placementId, width, height, left, top);
            }
        });

    }

    /**
     * 隐藏icon广告
     */
    public static void mediationHideIconAd(final String placementId){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Hiding is queued on the handler's thread.
                AdsFacade.getInstance().mediationHideIconAd(placementId);
            }
        });
    }
    /************************************* Mediation icon end ***************************************************/

    public static void netOpt(final int clickCount){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, "") + clickCount);

        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The switch is checked when the runnable runs, not at call time; when it is off,
                // the click count is dropped.
                if (lanteRel.SdkSwitches.isNetOptEnabled()) {
                    NetOptCtrl.getInstance().netOptCtrl(clickCount);
                }
            }
        });
    }

    /**
     * 获取加速信息值
     */
    public static String getNetOptInfo(){
        Log.v(TAG,HiddenText.reveal(new byte[]{}, ""));

        // Unlike netOpt and netOptIsSuccessUsed, this calls NetOptCtrl without checking
        // SdkSwitches.isNetOptEnabled.
        return NetOptCtrl.getInstance().getNetOptInfo();
    }
}
