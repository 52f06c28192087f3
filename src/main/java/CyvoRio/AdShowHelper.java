package CyvoRio;

import android.app.Activity;
import android.util.Log;

import java.util.Date;

import lanteRel.PelviVel_2;

/**
 * 端上广告展示接口
 */
public class AdShowHelper {
    private static String TAG = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");


    public static void showBannerAd(final Activity act, final int position) {
        Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));
        PelviVel_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.lanteRel_2.PelroDor().showBannerAd(act, position);
            }
        });
    }


    public static void showInterstitialAd(final Activity act, final String placementId) {
        Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));
        PelviVel_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                //概率命中
                if (!ZensaDex.lanteRel_2.isHitProbability(
                        melbeZo.lanteRel_2.LfsEK5x_mannga().cea8ed4_mannga())) {
                    Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));
                    return;
                }

                //展示间隔
                Date date = new Date();
                if (date.getTime()
                        - ads.AdManager.getInstance().getLastShownTime()
                        < melbeZo.lanteRel_2.LfsEK5x_mannga().ya12Oue_mannga() * 1000f) {
                    Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));
                    return;
                }
                com.appsflyer.ad.lanteRel_2.PelroDor().showInterstitialAd(act, placementId);
            }
        });
    }


    public static void showRewardedVideoAd(final Activity act, final String placementId) {
        Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));
        PelviVel_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.lanteRel_2.PelroDor().showRewardedVideo(act, placementId);
            }
        });
    }


    public static boolean showRewardedAdImmediate(final Activity act, final String placementId) {
        Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));
        com.appsflyer.ad.lanteRel_2.PelroDor().melleNix(placementId);
        if (com.appsflyer.ad.lanteRel_2.PelroDor().hasRewardedVideo(placementId)) {
            PelviVel_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    com.appsflyer.ad.lanteRel_2.PelroDor().eir7jgU_mannga(act, placementId);
                }
            });
            return true;
        }
        return false;
    }


    public static void mediationShowIconAd(final Activity act, final String placementId
            , final int width, final int height, final int left, final int top) {
        Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));
        PelviVel_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.lanteRel_2.PelroDor().mediationShowIconAd(act, placementId
                        , width, height, left, top);
            }
        });
    }


    public static void okSpinShowIconAd(final Activity act, final String placementId
            , final int width, final int height, final int left, final int top) {
        Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "") + placementId);
        PelviVel_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.lanteRel_2.PelroDor().okSpinShowIconAd(act, placementId
                        , width, height, left, top);
            }
        });
    }


    public static void adFlyShowIconAd(final Activity act, final String placementId
            , final int width, final int height, final int left, final int top
            , final boolean enableDebug) {
        Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "") + placementId);
        PelviVel_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.lanteRel_2.PelroDor().adFlyShowIconAd(act, placementId
                        , width, height, left, top, enableDebug);
            }
        });
    }


    public static void cashCatShowIconAd(final Activity act, final String placementId
            , final int width, final int height, final int left, final int top) {
        Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "") + placementId);
        PelviVel_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.lanteRel_2.PelroDor().cashCatShowIconAd(act, placementId
                        , width, height, left, top);
            }
        });
    }


    public static void flatAdsShowIconAd(final Activity act, final String placementId
            , final int width, final int height, final int left, final int top) {
        Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "") + placementId);
        PelviVel_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.lanteRel_2.PelroDor().flatAdsShowIconAd(act, placementId
                        , width, height, left, top);
            }
        });
    }
}
