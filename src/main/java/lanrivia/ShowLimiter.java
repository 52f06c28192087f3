/*
 * Decides whether an ad id may be shown, using a minimum gap between shows and a per-day show cap.
 * The daily count is stored in preferences and reloaded in the constructor. Callers set the
 * limits, call addShowCount after each show, and call onNewDay to reset the count.
 */
package lanrivia;

import codec.StringDecoder;
import NorleVo.PrefsHelper;

import android.content.Context;
import android.util.Log;

/**
 * 展示配置管理
 */
public class ShowLimiter {
    private Context context;
    /**
     * Combined with adId to form the preference key, so each ad id keeps its own count.
     */
    private static String PREFIX = StringDecoder.decode(new byte[]{}, "");
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    private String adId = "";
    /**
     * A value of -1 or 0 turns the cap off, because isLimited applies it only when it is above
     * zero.
     */
    private int dailyMax = -1;
    private long intervalSeconds = -1;

    private int dailyCount = 0;
    /**
     * Kept only in memory and starting at 0, so a new instance passes the interval check.
     */
    private long lastShowTime = 0;

    /**
     * @param adId 广告id
     */
    public ShowLimiter(Context context, String adId) {
        this.context = context;
        this.adId = adId;
        dailyCount = PrefsHelper.getByKey(context, buildKey(), 0);
    }

    private String buildKey() {
        return PREFIX + adId;
    }

    private void save() {
        PrefsHelper.putAndCommitKey(context, buildKey(), dailyCount);
    }

    private boolean isLimited() {
        // With a 30-second interval and the last show 20000 ms ago, 20000 <= 30000 blocks the ad.
        // Hitting either limit blocks it.
        long now = System.currentTimeMillis();
        // 是否在播放间隔内
        boolean withinInterval = intervalSeconds > 0 && now - lastShowTime <= (intervalSeconds * 1000);
        // 是否不在广告次数内
        boolean dailyLimitReached = dailyMax > 0 && dailyCount >= dailyMax;
        // 最终结果
        boolean ret = withinInterval || dailyLimitReached;
        Log.v(TAG,
                StringDecoder.decode(new byte[]{}, "") + adId
                        + StringDecoder.decode(new byte[]{}, "") + ret
                        + StringDecoder.decode(new byte[]{}, "") + (now - lastShowTime)
                        + StringDecoder.decode(new byte[]{}, "") + intervalSeconds
                        + StringDecoder.decode(new byte[]{}, "") + dailyCount
                        + StringDecoder.decode(new byte[]{}, "") + dailyMax);
        return ret;
    }

    /**
     * Resets only the count; lastShowTime is kept, so the interval still applies.
     */
    public void onNewDay() {
        dailyCount = 0;
        save();
    }

    public void setConfigDailyMax(int dailyMax) {
        this.dailyMax = dailyMax;
    }

    public void setConfigTimeInterval(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    /**
     * Saved at once, and the interval is measured from this time.
     */
    public void addShowCount() {
        dailyCount = dailyCount + 1;
        lastShowTime = System.currentTimeMillis();
        save();
    }

    public boolean canShowAd() {
        return !isLimited();
    }
}
