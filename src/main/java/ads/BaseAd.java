/*
 * Counts how often an ad has been shown, per loop and per day, and decides whether a further show
 * is allowed. The constructor loads the daily count from preferences under the key each subclass
 * builds in getPrefKey. addShowCount raises both counters and writes the daily one back, while
 * isLimited and isInLimitedLastTimes compare the counters against the configured limits. The loop
 * count lives only in memory and starts at zero for each instance, so only the daily count
 * survives a restart, and onNewDay is the only path that zeroes it.
 */
package ads;

import android.content.Context;
import android.util.Log;

import NorleVo.PrefsHelper;
import util.StringDecoder;

/**
 * 广告基类
 */
public abstract class BaseAd {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * 每天可展示的广告次数
     * -1为空时默认为不限制
     */
    private int dailyLimit = -1;
    /**
     * 每轮可展示的广告次数
     */
    private int loopLimit = -1;

    /**
     * 轮次内已经展示了的次数
     */
    private int loopShowCount = 0;
    /**
     * 当天已经展示的次数
     */
    private int dailyShowCount = 0;

    /**
     * 广告SDK
     */
    protected String sdk = "";

    /**
     * 广告位
     */
    private String placement = "";
    /**
     * 广告类型
     */
    private String adType = "";

    private Context context;

    /**
     * 优先级，数值小的先展示
     */
    private int priority = -1;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }


    public BaseAd(Context context, String sdkType) {
        this.context = context;
        // Assigned before the daily count is read, because the subclasses' getPrefKey appends sdk
        // to the key.
        this.sdk = sdkType;
        // 初始化显示次数
        dailyShowCount = PrefsHelper.getByKey(context, getPrefKey(), 0);
    }

    /**
     * Names the preference entry holding this ad's daily show count; it is called from the
     * constructor, so implementations can rely only on static state and sdk.
     */
    abstract String getPrefKey();

    public void setAdId(String placement) {
        this.placement = placement;
    }

    public String getAdId() {
        return placement;
    }

    public String getSdk() {
        return sdk;
    }

    protected void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * 持久化显示次数
     */
    private void saveDailyShowCount() {
        PrefsHelper.putAndCommitKey(context, getPrefKey(), dailyShowCount);
    }

    /**
     * 是否已经限制了展示
     *
     * @return true:不允许展示
     */
    public boolean isLimited() {
        // 由轮次控制
        boolean loopLimit = this.loopLimit > 0 && loopShowCount >= this.loopLimit;
        // 由每天控制
        boolean dailyLimit = this.dailyLimit > 0 && dailyShowCount >= this.dailyLimit;

        // Either limit alone blocks showing, and a limit of zero or below is skipped by the > 0
        // tests; for example, loopLimit 3 with loopShowCount 3 gives true, while loopLimit 0 never
        // does.
        boolean limit = loopLimit || dailyLimit;

        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adType
                + StringDecoder.decode(new byte[]{}, "") + sdk
                + StringDecoder.decode(new byte[]{}, "") + limit
                + StringDecoder.decode(new byte[]{}, "") + loopShowCount
                + StringDecoder.decode(new byte[]{}, "") + this.loopLimit
                + StringDecoder.decode(new byte[]{}, "") + dailyShowCount
                + StringDecoder.decode(new byte[]{}, "") + this.dailyLimit);
        return limit;
    }

    /**
     * 是否已到达限制前的最后一次展示
     *
     * @return true:本次展示后将被限制
     */
    public boolean isInLimitedLastTimes() {
        // 由轮次控制
        boolean loopLimit = this.loopLimit > 0 && loopShowCount >= this.loopLimit - 1;
        // 由每天控制
        boolean dailyLimit = this.dailyLimit > 0 && dailyShowCount >= this.dailyLimit - 1;
        // This check fires one show early: with dailyLimit 5, a dailyShowCount of 4 already
        // returns true, meaning the coming show is the last one allowed.
        boolean limit = loopLimit || dailyLimit;
        Log.v(TAG, sdk + StringDecoder.decode(new byte[]{}, "") + limit);
        return limit;
    }

    /**
     * 新的一天
     * 将轮次、全天次数清零
     */
    public void onNewDay() {
        this.loopShowCount = 0;
        this.dailyShowCount = 0;
        // Writes the zero back so that a restart does not restore the old daily count.
        saveDailyShowCount();
    }

    /**
     * Clears only the in-memory loop count and saves nothing, leaving the daily count untouched.
     */
    public void resetLoopCount() {
        this.loopShowCount = 0;

    }

    /**
     * 每天广告显示次数限制
     */
    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    /**
     * 轮次显示限制的次数
     */
    public void setLoopCount(int loopCount) {
        this.loopLimit = loopCount;
    }

    /**
     * 显示一次后是否需要重置次数
     */
    private boolean resetLoopAfterShow = false;

    public void setNeedResetLoopCountAfterShow(boolean needReset) {
        this.resetLoopAfterShow = needReset;
    }

    /**
     * 展示次数+1
     */
    protected void addShowCount() {
        loopShowCount++;
        dailyShowCount++;
        // A pending one-shot reset zeroes the loop count right after this show and clears the
        // flag, so it affects a single show only.
        if (resetLoopAfterShow) {
            resetLoopCount();
            resetLoopAfterShow = false;
        }
        // Only the daily count is persisted; loopShowCount is lost when the instance goes away.
        saveDailyShowCount();
    }

    public String getNetwork() {
        return network;
    }

    public void setAdNetwork(String network) {
        this.network = network;
    }

    /**
     * 广告网络
     */
    private String network = "";

}
