/*
 * Relays plugin callbacks from one shared instance to a replaceable PluginCallback delegate, which
 * starts as a PluginListener. Several data callbacks store their argument in PendingCalls when the
 * delegate returns false. initPlugin, once plugin.PluginManager reports it is initialized,
 * announces success and pushes the current switch state and invite code from StuffTurnManager. It
 * then replays every stored value through the same callback methods. If the plugin is not
 * initialized, initPlugin only reports failure and leaves the stored values in place.
 */
package CyvoRio;

import analytics.Analytics;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import common.PurchaseInfo;
import app.OrderInfo;

public class AdPluginManager implements PluginCallback {
    /**
     * Log tag for the verbose messages written by initPlugin.
     */
    private final String TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this one
     * object; initPlugin's calls through getInstance therefore reach this same instance and its
     * pending cache.
     */
    private static AdPluginManager INSTANCE = new AdPluginManager();
    /**
     * Receives every callback; it is replaced by setDelegate, so callbacks made before the swap
     * went to the earlier delegate.
     */
    private PluginCallback delegate;

    // 委托未处理的回调数据，插件初始化成功后重新分发
    private final PendingCalls pending;

    /**
     * The cache is built before any callback can run, so the refusal paths below can always write
     * into it.
     */
    private AdPluginManager() {
        pending = new PendingCalls();
        delegate = new PluginListener();
    }

    public static AdPluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only later callbacks go to the new delegate; values refused earlier stay in pending until
     * initPlugin replays them to whichever delegate is set at that time.
     */
    public void setDelegate(PluginCallback plugin) {
        delegate = plugin;
    }

    @Override
    public void onPluginInitSuccess() {
        delegate.onPluginInitSuccess();
    }

    @Override
    public void onPluginInitFailed(String message) {
        delegate.onPluginInitFailed(message);
    }

    @Override
    public boolean onStuffTurnChanged(boolean open) {
        // Stored whether or not the delegate handles it; initPlugin does not read this field back
        // and takes the switch state from StuffTurnManager instead.
        pending.stuffTurn = open;
        return delegate.onStuffTurnChanged(open);
    }

    @Override
    public boolean onInviteCode(String code) {
        // Also stored unconditionally; initPlugin reads the code from StuffTurnManager rather than
        // from this field.
        pending.inviteCode = code;
        return delegate.onInviteCode(code);
    }

    @Override
    public void onRewardedVideoAdPlayStart(String placementId) {
        delegate.onRewardedVideoAdPlayStart(placementId);
    }

    @Override
    public void onRewardedVideoAdClosed(String placementId) {
        delegate.onRewardedVideoAdClosed(placementId);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String placementId) {
        delegate.onRewardedVideoAdPlayClicked(placementId);
    }

    @Override
    public void onReward(String placementId) {
        delegate.onReward(placementId);
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        delegate.onInterstitialAdClicked(placementId);
    }

    @Override
    public void onInterstitialAdShow(String placementId) {
        delegate.onInterstitialAdShow(placementId);
    }

    @Override
    public void onInterstitialAdClose(String placementId) {
        delegate.onInterstitialAdClose(placementId);
    }

    @Override
    public void onBannerClicked(String placementId) {
        delegate.onBannerClicked(placementId);
    }

    @Override
    public void onBannerShow(String placementId) {
        delegate.onBannerShow(placementId);
    }

    @Override
    public void onBannerClose(String placementId) {
        delegate.onBannerClose(placementId);
    }

    @Override
    public boolean onIapItemDetails(List<OrderInfo> list) {
        // A refusal (false) stores the list and passes false back to the caller. A later refusal
        // overwrites the earlier one, so only the newest list is replayed; two refused detail
        // lists leave only the second in pending. The next three list callbacks follow the same
        // pattern.
        if (!delegate.onIapItemDetails(list)) {
            pending.iapItemDetails = list;
            return false;
        }
        return true;
    }

    @Override
    public boolean onIapUnconsumedItemUpdated(List<PurchaseInfo> list) {
        if (!delegate.onIapUnconsumedItemUpdated(list)) {
            pending.iapUnconsumedItems = list;
            return false;
        }
        return true;
    }

    @Override
    public boolean onSubscribeItemDetails(List<OrderInfo> list) {
        if (!delegate.onSubscribeItemDetails(list)) {
            pending.subscribeItemDetails = list;
            return false;
        }
        return true;
    }

    @Override
    public boolean onSubscribeUpdated(List<PurchaseInfo> list) {
        if (!delegate.onSubscribeUpdated(list)) {
            pending.subscribeUpdates = list;
            return false;
        }
        return true;
    }

    @Override
    public boolean onString1(String placementId) {
        if (!delegate.onString1(placementId)) {
            pending.string1 = placementId;
            return false;
        }
        return true;
    }

    @Override
    public boolean onString2(String placementId) {
        // Unlike onString1, a refused value is not cached, so it is never replayed; the delegate's
        // result is simply returned.
        if (!delegate.onString2(placementId)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onString3(String placementId) {
        if (!delegate.onString3(placementId)) {
            pending.string3 = placementId;
            return false;
        }
        return true;
    }

    @Override
    public boolean onString4(String placementId) {
        if (!delegate.onString4(placementId)) {
            pending.string4 = placementId;
            return false;
        }
        return true;
    }

    @Override
    public boolean onString5(String placementId) {
        if (!delegate.onString5(placementId)) {
            pending.string5 = placementId;
            return false;
        }
        return true;
    }

    @Override
    public boolean onString6(String placementId) {
        if (!delegate.onString6(placementId)) {
            pending.string6 = placementId;
            return false;
        }
        return true;
    }

    @Override
    public boolean onNewbyearAd(String placementId) {
        // Like onString2, this and the next three callbacks keep no copy of a refused value; they
        // only pass the delegate's answer through.
        if (!delegate.onNewbyearAd(placementId)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onGetGSpaceOrder(String placementId) {
        if (!delegate.onGetGSpaceOrder(placementId)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onOfferWallAd(String placementId) {
        if (!delegate.onOfferWallAd(placementId)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onCurrencyBalance(String placementId) {
        if (!delegate.onCurrencyBalance(placementId)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onNetOptStatus(String placementId) {
        if (!delegate.onNetOptStatus(placementId)) {
            // Cached on refusal and replayed last by initPlugin.
            pending.netOptState = placementId;
            return false;
        }
        return true;
    }

    /**
     * The order matters. The switch is refreshed before it is read, success is announced before
     * any data, and the switch and invite code are sent before the cached lists and strings. Each
     * replay goes back through the public method, so a delegate that refuses again causes the
     * value to be stored again.
     */
    public void initPlugin() {
        if (plugin.PluginManager.getInstance().initialized) {
            Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            // Must run before isStuffTurnEnabled below, so the analytics event and the delegate
            // both see the refreshed state.
            manager.StuffTurnManager.getInstance().checkStuffTurn();

            AdPluginManager.getInstance().onPluginInitSuccess();
            boolean isTurnOn = manager.StuffTurnManager.getInstance().isStuffTurnEnabled();
            // One event is logged, with the second argument chosen by isTurnOn; the same flag is
            // then passed to onStuffTurnChanged.
            Analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
                    , isTurnOn ? eir7jgU_mannga.HiddenText.reveal(new byte[]{7}, "")
                            : eir7jgU_mannga.HiddenText.reveal(new byte[]{7}, ""), true);
            AdPluginManager.getInstance().onStuffTurnChanged(isTurnOn);

            // The code is forwarded only when TextUtils.isEmpty is false, which rules out both
            // null and "".
            if (!TextUtils.isEmpty(manager.StuffTurnManager.getInstance().getInviteCode())) {
                AdPluginManager.getInstance().onInviteCode(manager.StuffTurnManager.getInstance().getInviteCode());
            }

            // A null field means nothing is waiting for that callback. The checks run in a fixed
            // order: item details, unconsumed items, subscription details, subscription updates,
            // strings 1, 3, 4, 5 and 6, then the net option state.
            if (pending.iapItemDetails != null) {
                AdPluginManager.getInstance().onIapItemDetails(pending.iapItemDetails);
            }
            if (pending.iapUnconsumedItems != null) {
                Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                AdPluginManager.getInstance().onIapUnconsumedItemUpdated(pending.iapUnconsumedItems);
            }
            if (pending.subscribeItemDetails != null) {
                AdPluginManager.getInstance().onSubscribeItemDetails(pending.subscribeItemDetails);
            }
            if (pending.subscribeUpdates != null) {
                AdPluginManager.getInstance().onSubscribeUpdated(pending.subscribeUpdates);
            }
            if (pending.string1 != null) {
                AdPluginManager.getInstance().onString1(pending.string1);
            }
            if (pending.string3 != null) {
                AdPluginManager.getInstance().onString3(pending.string3);
            }
            if (pending.string4 != null) {
                AdPluginManager.getInstance().onString4(pending.string4);
            }
            if (pending.string5 != null) {
                AdPluginManager.getInstance().onString5(pending.string5);
            }
            if (pending.string6 != null) {
                AdPluginManager.getInstance().onString6(pending.string6);
            }
            if (pending.netOptState != null) {
                AdPluginManager.getInstance().onNetOptStatus(pending.netOptState);
            }
        } else {
            // On failure pending is untouched, so a later initPlugin call made after
            // initialization completes can still deliver the cached values.
            AdPluginManager.getInstance().onPluginInitFailed(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        }
    }

    /**
     * Holds values the delegate refused; onString2 and the four callbacks after onString6 have no
     * slot here. Fields are package-visible and are written from whichever thread calls the
     * callbacks.
     */
    public static class PendingCalls {
        // 开关
        boolean stuffTurn;
        // 邀请码
        String inviteCode;
        List<OrderInfo> iapItemDetails = null;
        List<PurchaseInfo> iapUnconsumedItems = null;
        List<OrderInfo> subscribeItemDetails = null;
        List<PurchaseInfo> subscribeUpdates = null;
        String string1 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        // onNetOptStatus 的缓存
        String netOptState = null;
    }
}
