package sollaTor;

import SoltaTro.XoO967B_mannga_2;

import ZensaDex.lanteRel_2;

import android.os.Bundle;
import android.util.Log;

import com.appsflyer.ad.teltaNia_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

public class eir7jgU_mannga_2{

    private final String TAG;

    private static eir7jgU_mannga_2 instance;
    private FirebaseAnalytics analytics;

    private Set<Integer> milestones;

    private static String dailyTimeKey;
    private static String firstRunKey;
    private static String runCountKey;
    private static String eventCountKey;
    private static String milestonesSentKey;
    public static String Krr7R1w_mannga;

    static
    {
        Krr7R1w_mannga = "";
        firstRunKey = "";
        runCountKey = "";
        eventCountKey = "";
        milestonesSentKey = "";
        dailyTimeKey = "";

        dailyTimeKey = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
        firstRunKey = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
        runCountKey = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
        Krr7R1w_mannga = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
        eventCountKey = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
        milestonesSentKey = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");

        instance = new eir7jgU_mannga_2();
    }

    private eir7jgU_mannga_2() {
        TAG = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");

        analytics = null;
    }

    public static eir7jgU_mannga_2 AEsdUO7_mannga() {
        return instance;
    }


    public void init(){
        if(analytics == null){
            analytics = FirebaseAnalytics.getInstance(teltaNia_2.getContext()) ;
        }
    }

    public void jAvNHo5_mannga(){
        checkMilestones(false);
    }

    private void prepare(){
        //记录首次启动的时间
        if(lanteRel_2.getByKey(teltaNia_2.getContext(), firstRunKey, 0L) == 0L) {
            lanteRel_2.putAndCommitKey(teltaNia_2.getContext(), firstRunKey, System.currentTimeMillis());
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

    public void Kg9HhZL_mannga(){

        try{
            Log.v(TAG, eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));

            prepare();

            //日期改变，次数清空
            if(isNewDay()){
                lanteRel_2.putAndCommitKey(teltaNia_2.getContext(), eir7jgU_mannga_2.runCountKey, 0);
            }

            // Increment run count
            int runCount = lanteRel_2.getByKey(teltaNia_2.getContext(), runCountKey, 0) + 1;
            lanteRel_2.putAndCommitKey(teltaNia_2.getContext(), runCountKey, runCount);

            //session count
            int sessionCount = lanteRel_2.getByKey(teltaNia_2.getContext(), Krr7R1w_mannga, 0) + 1;
            lanteRel_2.putAndCommitKey(teltaNia_2.getContext(), Krr7R1w_mannga, sessionCount);

            if (runCount >= 5) {
                lanteRel.eir7jgU_mannga_2.teltaNia(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));
            }
            if (runCount >= 8) {
                lanteRel.eir7jgU_mannga_2.teltaNia(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));
            }

            try {
                if (sessionCount >= 8 && teltaNia_2.JpDonAn_mannga() != null) {
                    float adsRev = lanteRel_2.getByKey(teltaNia_2.getContext(), eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), 0.0F);

                    final Bundle params = new Bundle();
                    params.putString(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));
                    params.putFloat(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), adsRev * 7.85f);
                    params.putString(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), XoO967B_mannga_2.bWwdgj7_mannga());
                    params.putString(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), XoO967B_mannga_2.getUid());
                    params.putLong(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), System.currentTimeMillis());

                    teltaNia_2.JpDonAn_mannga().logEvent(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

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
        if(analytics == null || milestones == null){return;}

        if(!milestones.contains(value)){
            return;
        }

        if(daysSinceFirstRun() == 0){
            if(value == 3){
                analytics.logEvent(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), null);
            }else if(value == 5){
                analytics.logEvent(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), null);
            }else if(value == 8){
                analytics.logEvent(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), null);
            }else if(value == 12){
                analytics.logEvent(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""), null);
            }
        }

    }

    /**
     * 延迟上报参与_24小时内点击活动达标事件
     */
    private void checkMilestones(boolean delay){
        // Stop if > 1 day since first run
        long days = daysSinceFirstRun();
        if (days > 1) return;

        if (analytics == null) return;

        int count = lanteRel_2.getByKey(teltaNia_2.getContext(), eventCountKey, 0);

        if(days == 0 && delay) {
            lanteRel_2.putAndCommitKey(teltaNia_2.getContext(), eventCountKey, count + 1);
            return;
        }

        if(count < 3) return;

        if(days == 1 && !lanteRel_2.getByKey(teltaNia_2.getContext(), milestonesSentKey, false)) {
            // Log milestones
            int[] milestones = {3, 5, 8, 12, 15, 20, 25};
            for (int i = 0; i < milestones.length; i++) {
                if (count >= milestones[i]) {
                    String event = "";
                    switch (i) {
                        case 0:
                            event = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
                            break;
                        case 1:
                            event = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
                            break;
                        case 2:
                            event = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
                            break;
                        case 3:
                            event = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
                            break;
                        case 4:
                            event = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
                            break;
                        case 5:
                            event = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
                            break;
                        case 6:
                            event = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
                            break;
                    }

                    analytics.logEvent(event, null);
                }

            }

            lanteRel_2.putAndCommitKey(teltaNia_2.getContext(), milestonesSentKey, true);
        }

    }

    /**
     * 当前时间与上次上报已经大于24小时认定已经跨天
     * @return 是否超过一天
     */
    private boolean isNewDay(){
        long last = lanteRel_2.getByKey(teltaNia_2.getContext(), dailyTimeKey, 0L);
        long now = System.currentTimeMillis();

        int thisHour = (int)(now / (60 * 60 * 1000));
        int lastHour = (int)(last / (60 * 60 * 1000));

        if(thisHour - lastHour >= 24){
            int dis = (thisHour - lastHour);
            int hours = 24 * (dis / 24);

            now = (last == 0 ?  now : (last + (hours * 60 * 60 * 1000L)));

            lanteRel_2.putAndCommitKey(teltaNia_2.getContext(), dailyTimeKey, now);

            return true;
        }

        return false;
    }

    /**
     * @return 首次启动距离当前的天数
     */
    private long daysSinceFirstRun(){
        long first = lanteRel_2.getByKey(teltaNia_2.getContext(), firstRunKey, 0L);
        if(first == 0) return 0L;
        return ((System.currentTimeMillis() - first) / 86400000); // ms in a day
    }

}
