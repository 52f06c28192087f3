/*
 * Counts rewarded-video shows in shared preferences and turns certain counts into analytics
 * events. The static block assigns the preference keys, then builds the singleton. Each show runs
 * prepare, which stamps the first-run time, fills the milestone set and fetches FirebaseAnalytics.
 * The show then resets the daily count after 24 hours, bumps the daily and session counters, and
 * sends Adjust, logger and milestone events. checkMilestones counts shows on the first day and
 * reports thresholds reached once, on the second day.
 */
package sollaTor;

import analytics.Analytics;
import analytics.SdkConfig;

import RenraBex.SharedPrefsHelper;

import android.os.Bundle;
import android.util.Log;

import com.appsflyer.ad.AppBridge;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

public class RewardedViewTracker{

    private final String TAG;

    private static RewardedViewTracker instance;
    private FirebaseAnalytics analytics;

    /**
     * The daily counts logMilestone can report; null until prepare builds the set.
     */
    private Set<Integer> milestones;

    /**
     * Preference keys. All are assigned in the static block before the instance is created.
     */
    private static String dailyTimeKey;
    private static String firstRunKey;
    private static String runCountKey;
    private static String eventCountKey;
    private static String milestonesSentKey;
    public static String sessionCountKey;

    static
    {
        sessionCountKey = "";
        firstRunKey = "";
        runCountKey = "";
        eventCountKey = "";
        milestonesSentKey = "";
        dailyTimeKey = "";

        dailyTimeKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        firstRunKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        runCountKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        sessionCountKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        eventCountKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        milestonesSentKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

        instance = new RewardedViewTracker();
    }

    private RewardedViewTracker() {
        TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

        analytics = null;
    }

    public static RewardedViewTracker getTracker() {
        return instance;
    }


    /**
     * Fetches FirebaseAnalytics only while none is held. Until then, logMilestone and
     * checkMilestones return without logging.
     */
    public void init(){
        if(analytics == null){
            analytics = FirebaseAnalytics.getInstance(AppBridge.getContext()) ;
        }
    }

    /**
     * With delay false, a first-day call does not bump the counter, and a second-day call sends
     * the report. It skips prepare, so nothing is logged unless analytics was already set.
     */
    public void reportPendingMilestones(){
        checkMilestones(false);
    }

    /**
     * The first-run time is written only when none is stored (0L), so daysSinceFirstRun measures
     * from the first show this class handled.
     */
    private void prepare(){
        //记录首次启动的时间
        if(SharedPrefsHelper.getByKey(AppBridge.getContext(), firstRunKey, 0L) == 0L) {
            SharedPrefsHelper.putAndCommitKey(AppBridge.getContext(), firstRunKey, System.currentTimeMillis());
        }

        if(milestones == null){
            milestones = new HashSet<>();
            milestones.add(3);
            milestones.add(5);
            milestones.add(8);
            milestones.add(12);
        }

        init();
    }

    /**
     * Everything runs inside a try. A failure is printed and swallowed, and the steps after it are
     * skipped for this show.
     */
    public void onRewardedVideoShown(){

        try{
            Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

            prepare();

            //日期改变，次数清空
            if(isNewDay()){
                // isNewDay also advances the stored day start, so this reset happens once per
                // 24-hour window.
                SharedPrefsHelper.putAndCommitKey(AppBridge.getContext(), RewardedViewTracker.runCountKey, 0);
            }

            // Increment run count
            int runCount = SharedPrefsHelper.getByKey(AppBridge.getContext(), runCountKey, 0) + 1;
            // Daily count: on the third show of a day it reads 2 and stores 3.
            SharedPrefsHelper.putAndCommitKey(AppBridge.getContext(), runCountKey, runCount);

            //session count
            int sessionCount = SharedPrefsHelper.getByKey(AppBridge.getContext(), sessionCountKey, 0) + 1;
            // The session count is never reset here, so it keeps growing across days.
            SharedPrefsHelper.putAndCommitKey(AppBridge.getContext(), sessionCountKey, sessionCount);

            // Both checks use >=. From the fifth show of a day, every further show sends the first
            // event again; from the eighth, it sends the second as well.
            if (runCount >= 5) {
                lanteRel.AdjustTracker.trackEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            }
            if (runCount >= 8) {
                lanteRel.AdjustTracker.trackEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            }

            try {
                // Needs a session count of 8 or more and an available logger; from then on every
                // show sends the event. Failures are caught here, so the milestone steps below
                // still run.
                if (sessionCount >= 8 && AppBridge.getAppEventsLogger() != null) {
                    // The stored float defaults to 0, which sends 0. A stored 2.0 would be sent as
                    // 15.7.
                    float adsRev = SharedPrefsHelper.getByKey(AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 0.0F);

                    final Bundle params = new Bundle();
                    params.putString(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                    params.putFloat(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adsRev * 7.85f);
                    params.putString(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), SdkConfig.getAppKey());
                    params.putString(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), Analytics.getUid());
                    params.putLong(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), System.currentTimeMillis());

                    AppBridge.getAppEventsLogger().logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // logMilestone gets the daily count. checkMilestones with delay true counts the show
            // toward the first-day total instead of reporting.
            logMilestone(runCount);
            checkMilestones(true);

        }catch (Exception ignored){
            ignored.printStackTrace();
        }

    }

    /**
     * 记录事件
     */
    private void logMilestone(int value){
        // Only the daily counts 3, 5, 8 and 12 pass, each mapped to its own event.
        if(analytics == null || milestones == null){return;}

        if(!milestones.contains(value)){
            return;
        }

        // Reported only within the first 24 hours after the first-run time.
        if(daysSinceFirstRun() == 0){
            if(value == 3){
                analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), null);
            }else if(value == 5){
                analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), null);
            }else if(value == 8){
                analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), null);
            }else if(value == 12){
                analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), null);
            }
        }

    }

    /**
     * 延迟上报参与_24小时内点击活动达标事件
     */
    private void checkMilestones(boolean delay){
        // Stop if > 1 day since first run
        long days = daysSinceFirstRun();
        // Acts only on days 0 and 1 after the first run; later calls return at once.
        if (days > 1) return;

        if (analytics == null) return;

        int count = SharedPrefsHelper.getByKey(AppBridge.getContext(), eventCountKey, 0);

        // On day 0 with delay true it only counts. Four first-day shows leave the stored count at
        // 4.
        if(days == 0 && delay) {
            SharedPrefsHelper.putAndCommitKey(AppBridge.getContext(), eventCountKey, count + 1);
            return;
        }

        // Fewer than three first-day shows means nothing is ever reported.
        if(count < 3) return;

        // Sends only on day 1, and only until the flag is stored. On day 0 with delay false, it
        // falls through without sending.
        if(days == 1 && !SharedPrefsHelper.getByKey(AppBridge.getContext(), milestonesSentKey, false)) {
            // Log milestones
            int[] milestones = {3, 5, 8, 12, 15, 20, 25};
            // The local thresholds ascend, so every event up to the highest reached is sent. A
            // count of 9 passes 3, 5 and 8, sending three events.
            for (int i = 0; i < milestones.length; i++) {
                if (count >= milestones[i]) {
                    String event = "";
                    switch (i) {
                        case 0:
                            event = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                            break;
                        case 1:
                            event = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                            break;
                        case 2:
                            event = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                            break;
                        case 3:
                            event = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                            break;
                        case 4:
                            event = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                            break;
                        case 5:
                            event = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                            break;
                        case 6:
                            event = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                            break;
                    }

                    analytics.logEvent(event, null);
                }

            }

            // The flag is stored after the loop, so an exception while logging leaves it unset and
            // a later call tries again.
            SharedPrefsHelper.putAndCommitKey(AppBridge.getContext(), milestonesSentKey, true);
        }

    }

    /**
     * 当前时间与上次上报已经大于24小时认定已经跨天
     * @return 是否超过一天
     */
    private boolean isNewDay(){
        // Compares whole hours since the epoch. The default 0 makes the first call return true and
        // store the current time.
        long last = SharedPrefsHelper.getByKey(AppBridge.getContext(), dailyTimeKey, 0L);
        long now = System.currentTimeMillis();

        int thisHour = (int)(now / (60 * 60 * 1000));
        int lastHour = (int)(last / (60 * 60 * 1000));

        // The stored start advances by whole 24-hour blocks, which keeps the day boundary fixed.
        // Fifty hours after the last start, it moves forward 48 hours.
        if(thisHour - lastHour >= 24){
            int dis = (thisHour - lastHour);
            int hours = 24 * (dis / 24);

            now = (last == 0 ?  now : (last + (hours * 60 * 60 * 1000L)));

            SharedPrefsHelper.putAndCommitKey(AppBridge.getContext(), dailyTimeKey, now);

            return true;
        }

        return false;
    }

    /**
     * @return 首次启动距离当前的天数
     */
    private long daysSinceFirstRun(){
        // Counts whole days by integer division: 30 hours after the first run gives 1. It returns
        // 0 while no first-run time is stored.
        long first = SharedPrefsHelper.getByKey(AppBridge.getContext(), firstRunKey, 0L);
        if(first == 0) return 0L;
        return ((System.currentTimeMillis() - first) / 86400000); // ms in a day
    }

}
