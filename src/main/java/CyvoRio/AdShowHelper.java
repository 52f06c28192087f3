/*
 * Static entry points that ask AdsFacade to show banner, interstitial, rewarded and icon ads. Most
 * of them only log and post the AdsFacade call to AppCore's handler, so the caller does not wait
 * for the ad. Interstitials are additionally gated inside the posted task by a hit probability
 * from StuffTurnManager and by a minimum gap since ads.AdManager last showed an ad. The rewarded
 * "immediate" variant instead loads and checks availability on the caller's thread, and it reports
 * whether an ad was available.
 */
package CyvoRio;

import android.app.Activity;
import android.util.Log;

import java.util.Date;

import lanteRel.AppCore;
import com.appsflyer.ad.AdsFacade;
import manager.StuffTurnManager;
import sdk.SdkManager;

/**
 * 端上广告展示接口
 */
public class AdShowHelper {
    private static String TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");


    /**
     * The position is passed unchanged to AdsFacade when the handler runs the task.
     */
    public static void showBannerAd(final Activity act, final int position) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdsFacade.getInstance().showBannerAd(act, position);
            }
        });
    }


    /**
     * Both gates are evaluated when the posted task runs, not when this method is called. Either
     * gate can silently drop the request, and the caller gets no result either way.
     */
    public static void showInterstitialAd(final Activity act, final String placementId) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                //概率命中
                if (!billing.AppUtils.isHitProbability(
                        StuffTurnManager.getInstance().getPercent())) {
                    Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                    return;
                }

                //展示间隔
                Date date = new Date();
                // The gap is in milliseconds and getAmount is treated as seconds. For example,
                // with amount 30 and the last ad shown 20 s ago, 20000 < 30000 holds, so the ad is
                // skipped; at 31 s it is shown.
                if (date.getTime()
                        - ads.AdManager.getInstance().getLastShownTime()
                        < SdkManager.getInstance().getAmount() * 1000f) {
                    Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                    return;
                }
                AdsFacade.getInstance().showInterstitialAd(act, placementId);
            }
        });
    }


    /**
     * No probability or interval gate applies here, unlike showInterstitialAd.
     */
    public static void showRewardedVideoAd(final Activity act, final String placementId) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdsFacade.getInstance().showRewardedVideo(act, placementId);
            }
        });
    }


    /**
     * The load and the availability check run on the caller's thread; only the preloadAd call is
     * posted. A true return means a rewarded video was available at call time, not that it was
     * shown. When none is available, nothing is posted.
     */
    public static boolean showRewardedAdImmediate(final Activity act, final String placementId) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        AdsFacade.getInstance().loadRewardedVideo(placementId);
        if (AdsFacade.getInstance().hasRewardedVideo(placementId)) {
            AppCore.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdsFacade.getInstance().preloadAd(act, placementId);
                }
            });
            return true;
        }
        return false;
    }


    /**
     * This and the icon methods below pass the size and position values unchanged to the matching
     * AdsFacade call on the handler.
     */
    public static void mediationShowIconAd(final Activity act, final String placementId
            , final int width, final int height, final int left, final int top) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdsFacade.getInstance().mediationShowIconAd(act, placementId
                        , width, height, left, top);
            }
        });
    }


    public static void okSpinShowIconAd(final Activity act, final String placementId
            , final int width, final int height, final int left, final int top) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdsFacade.getInstance().okSpinShowIconAd(act, placementId
                        , width, height, left, top);
            }
        });
    }


    /**
     * The enableDebug flag is forwarded as is, together with the placement id, which is also
     * appended to the log line.
     */
    public static void adFlyShowIconAd(final Activity act, final String placementId
            , final int width, final int height, final int left, final int top
            , final boolean enableDebug) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdsFacade.getInstance().adFlyShowIconAd(act, placementId
                        , width, height, left, top, enableDebug);
            }
        });
    }


    public static void cashCatShowIconAd(final Activity act, final String placementId
            , final int width, final int height, final int left, final int top) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdsFacade.getInstance().cashCatShowIconAd(act, placementId
                        , width, height, left, top);
            }
        });
    }


    public static void flatAdsShowIconAd(final Activity act, final String placementId
            , final int width, final int height, final int left, final int top) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + placementId);
        AppCore.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdsFacade.getInstance().flatAdsShowIconAd(act, placementId
                        , width, height, left, top);
            }
        });
    }
}
