package draraRex;

import RenraBex.SharedPrefsHelper;

import android.os.Bundle;
import android.util.Log;

import com.appsflyer.ad.AppBridge;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.json.JSONObject;

import lanteRel.AppCore;
import lanteRel.XoO967B_mannga_2;

public class eir7jgU_mannga_2 {
    private static String thirdKey;
    private static String flagKeyTwo;
    private static String baseKey;
    private static String secondKey;
    private static String flagKeyThree;
    private static String flagKeyOne;
    public static String accumulatorKey;
    private final String TAG;
    private boolean debug;
    private static String timeKey;
    private static eir7jgU_mannga_2 instance;

    private eir7jgU_mannga_2() {
        this.TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        this.debug = false;
    }

    public static eir7jgU_mannga_2 getInstance() {
        if (instance == null) {
            instance = new eir7jgU_mannga_2();
        }

        return instance;
    }

    public void init() {
        // ApplicationInfo.FLAG_DEBUGGABLE
        this.debug = (AppCore.getContext().getApplicationInfo().flags & 2) != 0;
        if (this.debug) {
            Log.d(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

    }

    public void logRevenue(String json) {
        try {
            if (!XoO967B_mannga_2.NorleVo()) {
                return;
            }

            if (AppBridge.getAppEventsLogger() == null) {
                Log.d(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                return;
            }

            JSONObject object = new JSONObject(json);
            double value = object.getDouble(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            Log.d(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + value);
            if (value > 0.0D) {
                this.accumulate((float)value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Adds the amount to the stored totals and reports each total once its time window has passed.
    private void accumulate(float amount) {
        if (this.debug) {
            Log.v(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + amount);
        }

        this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), amount);
        if (SharedPrefsHelper.getByKey(AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 0) <= 8) {
            String key = accumulatorKey;
            float total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
        }

        if (this.hoursSinceStart() < 24) {
            String key = baseKey;
            float total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
            key = secondKey;
            total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
            key = thirdKey;
            total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
        } else {
            String key;
            if (this.hoursSinceStart() < 48) {
                key = secondKey;
                float total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
                SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
                key = thirdKey;
                total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
                SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
                key = flagKeyOne;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), baseKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }
            } else if (this.hoursSinceStart() < 72) {
                key = thirdKey;
                float total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
                SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
                key = flagKeyOne;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), baseKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }

                key = flagKeyTwo;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), secondKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }
            } else {
                key = flagKeyOne;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), baseKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }

                key = flagKeyTwo;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), secondKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }

                key = flagKeyThree;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), thirdKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }
            }
        }

    }

    private void logAmount(String eventName, float amount) {
        Log.v(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + eventName + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + amount);
        Bundle params = new Bundle();
        params.putString(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        params.putInt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 1);
        params.putString(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        params.putString(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        if (eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            params.putInt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 1);
        } else if (eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            params.putInt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 1);
        }

        AppBridge.getAppEventsLogger().logEvent(eventName, amount * 7.85F, params);
    }

    // Hours since the first recorded run; stores the current time on the first call.
    private int hoursSinceStart() {
        long startTime = SharedPrefsHelper.getByKey(AppCore.getContext(), timeKey, 0L);
        long now = System.currentTimeMillis();
        int nowHours = (int)(now / 3600000L);
        int startHours = (int)(startTime / 3600000L);
        if (startTime == 0L) {
            Log.v(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), timeKey, now);
            startHours = nowHours;
        }

        return nowHours - startHours;
    }


    static {
        thirdKey = "";
        flagKeyTwo = "";
        timeKey = "";
        baseKey = "";
        secondKey = "";
        flagKeyThree = "";
        flagKeyOne = "";
        accumulatorKey = "";
        timeKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        baseKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        secondKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        thirdKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        flagKeyOne = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        flagKeyTwo = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        flagKeyThree = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        accumulatorKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    }
}
