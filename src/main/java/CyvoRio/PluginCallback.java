/*
 * Contract between the plugin layer and whoever handles its events. The void methods report ad
 * lifecycle events. The boolean methods carry data, and a false return tells AdPluginManager that
 * the value was not consumed, so for most of them it caches the value and replays it after plugin
 * initialization.
 */
package CyvoRio;

import java.util.List;

import common.PurchaseInfo;
import app.OrderInfo;

public interface PluginCallback {
    // 插件初始化完毕
    void onPluginInitSuccess();

    // 插件初始化失败
    void onPluginInitFailed(String message);

    // 开关变化
    boolean onStuffTurnChanged(boolean open);

    // 邀请码变化
    boolean onInviteCode(String code);

    // 数据回调：返回 true 表示已处理
    boolean onIapItemDetails(List<OrderInfo> list);

    /**
     * On false, AdPluginManager keeps this list and delivers it again from initPlugin.
     */
    boolean onIapUnconsumedItemUpdated(List<PurchaseInfo> list);

    boolean onSubscribeItemDetails(List<OrderInfo> list);

    boolean onSubscribeUpdated(List<PurchaseInfo> list);

    /*******************************START广告展示回调**********************************/
    // 激励视频开始播放
    void onRewardedVideoAdPlayStart(String placementId);

    // 激励视频已关闭
    void onRewardedVideoAdClosed(String placementId);

    // 广告播放被点击
    void onRewardedVideoAdPlayClicked(String placementId);

    // 广告播放应给于奖励
    void onReward(String placementId);

    // 插屏广告展示被点击
    void onInterstitialAdClicked(String placementId);

    // 插屏广告已展示
    void onInterstitialAdShow(String placementId);

    // 插屏广告已关闭
    void onInterstitialAdClose(String placementId);

    // banner点击
    void onBannerClicked(String position);

    // banner展示
    void onBannerShow(String position);

    // banner关闭
    void onBannerClose(String position);

    /*******************************END广告展示回调**********************************/


    // 数据回调：返回 true 表示已处理
    boolean onString1(String placementId);

    /**
     * A false return from this method is not cached by AdPluginManager, so the value is lost.
     */
    boolean onString2(String placementId);

    boolean onString3(String placementId);

    boolean onString4(String placementId);

    boolean onString5(String placementId);

    boolean onString6(String placementId);

    // 元旦祝福广告
    boolean onNewbyearAd(String placementId);

    /**
     * Not cached on false, like onString2.
     */
    boolean onGetGSpaceOrder(String placementId);

    // 积分墙广告
    boolean onOfferWallAd(String placementId);

    // 货币余额
    boolean onCurrencyBalance(String placementId);

    /**
     * On false, AdPluginManager caches the value and replays it as the last step of initPlugin.
     */
    boolean onNetOptStatus(String placementId);
}
