/*
 * Implements PluginCallback with handlers whose only action is writing an error-level log line
 * under TAG; every handler that returns boolean returns true. Each message comes from
 * StringDecoder.decode. The toggle, invite-code, rewarded-video and interstitial handlers append
 * their argument to it. The banner, purchase, subscription and remaining string handlers log
 * without their arguments. onGetGSpaceOrder is the one handler that writes no log line. The class
 * keeps no state besides the static TAG, so the callbacks may arrive in any order.
 */
package CyvoRio;

import android.util.Log;

import java.util.List;

import eir7jgU_mannga.StringDecoder;
import common.PurchaseInfo;
import app.OrderInfo;

public class PluginListener implements PluginCallback {
    /**
     * TAG is static and not final; it is decoded once when the class loads and is shared by every
     * handler.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public void onPluginInitSuccess() {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onPluginInitFailed(String error) {
        // The error argument is not included in the logged message.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onStuffTurnChanged(boolean isOn) {
        // The boolean is appended as the text true or false, and the handler returns true whatever
        // isOn is.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + isOn);
        return true;
    }

    @Override
    public boolean onInviteCode(String inviteCode) {
        // A null inviteCode does not throw here, because string concatenation turns it into the
        // text null.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + inviteCode);
        return true;
    }

    @Override
    public void onRewardedVideoAdPlayStart(String adId) {
        // This and the other rewarded-video and interstitial handlers append the ad id, so their
        // log lines show which ad fired.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onRewardedVideoAdClosed(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onReward(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onInterstitialAdClicked(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onInterstitialAdShow(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onInterstitialAdClose(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
    }

    @Override
    public void onBannerClicked(String adId) {
        // Unlike the other ad callbacks, the banner handlers ignore adId entirely.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onBannerShow(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onBannerClose(String adId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onIapItemDetails(List<OrderInfo> itemDetails) {
        // The list is never read or checked for null or emptiness, so any input gives the same log
        // line and true.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onIapUnconsumedItemUpdated(List<PurchaseInfo> unconsumedItems) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onSubscribeItemDetails(List<OrderInfo> itemDetails) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onSubscribeUpdated(List<PurchaseInfo> subscriptionItems) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onString1(String notifyId) {
        // The handlers onString1 to onString6 each ignore their argument and return true.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onString2(String bid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onString3(String gameName) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onString4(String level) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onString5(String purchaseId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onString6(String registrationId) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onNewbyearAd(String data) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onOfferWallAd(String data) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onCurrencyBalance(String data) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onNetOptStatus(String data) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onGetGSpaceOrder(String data) {
        // Returns true without logging.
        return true;
    }
}
