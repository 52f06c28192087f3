/*
 * Reports value events to Firebase Analytics and keeps running sums in shared preferences that
 * restart each day. A caller runs init first to get the analytics instance, the debug flag and
 * five weights. It then calls setId, which parses the given JSON text into five thresholds, and
 * recordValue for each JSON payload. recordValue logs the payload as one event, then hands a
 * positive value to process when the SdkSwitches flag is on and setId has stored text. process may
 * clear the stored sums, then adds the value to a day total, to a pending sum and to one weighted
 * sum per weight; each crossed threshold fires one event, and each other sum fires and resets once
 * it reaches 0.01.
 */
package lorviVel;

import RenraBex.SharedPrefsHelper;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import eir7jgU_mannga.HiddenText;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import lanteRel.AppCore;
import lanteRel.SdkSwitches;

public class AnalyticsReporter {
    private final String TAG = HiddenText.reveal(new byte[]{}, "");

    /**
     * Maps each weight name to the multiplier that logWeighted applies to each value; the name,
     * with eventPrefix added, is also the preference key of that weight's running sum.
     */
    private final Map<String, Double> weights = new HashMap<>();
    private FirebaseAnalytics analytics = null;

    private String userId = "";
    private boolean debug = false;
    /**
     * parseLevels fills these thresholds in the reverse of the order it reads them; they stay all
     * zero until setId parses a payload.
     */
    private double[] levels = new double[5];

    private static AnalyticsReporter instance;

    private AnalyticsReporter() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AnalyticsReporter getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter();
        }
        return instance;
    }

    private static String timeKey = "";
    private static String accumulatedKey = "";
    private static String pendingKey = "";
    private static String eventPrefix = "";

    static {
        // The three preference keys and the weighted-key prefix are computed once at class load
        // and shared by every instance method.
        timeKey = HiddenText.reveal(new byte[]{}, "");
        accumulatedKey = HiddenText.reveal(new byte[]{}, "");
        pendingKey = HiddenText.reveal(new byte[]{}, "");
        eventPrefix = HiddenText.reveal(new byte[]{}, "");
    }

    /**
     * Until this runs, analytics is null and every event-logging method returns early, though the
     * day total and pending sum in preferences are still updated.
     */
    public void init() {
        this.analytics = FirebaseAnalytics.getInstance(AppCore.getContext());
        this.debug = ((AppCore.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // With weights empty before init, logWeighted and the daily clear in process have no
        // entries to touch.
        this.weights.put(HiddenText.reveal(new byte[]{}, ""), 0.9);
        this.weights.put(HiddenText.reveal(new byte[]{}, ""), 0.8);
        this.weights.put(HiddenText.reveal(new byte[]{}, ""), 0.7);
        this.weights.put(HiddenText.reveal(new byte[]{}, ""), 0.6);
        this.weights.put(HiddenText.reveal(new byte[]{}, ""), 0.5);
    }

    public void setId(String userId) {
        // isEnabled reads the switch on every call, so turning it on or off takes effect without
        // calling init again.
        if (!this.isEnabled()){
            return;
        }

        if (this.debug) {
            Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + userId);
        }

        // Empty text or one fixed string is ignored, which leaves the earlier text and levels in
        // place.
        if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, HiddenText.reveal(new byte[]{}, ""))) {
            return;
        }

        // userId holds the whole JSON text that parseLevels reads; recordValue only checks that it
        // is non-empty, so a failed parse still lets values through with the earlier levels.
        this.userId = userId;
        this.parseLevels(userId);
    }

    public void recordValue(String json) {
        // Runs before the switch and id checks, so each payload is logged as an event whenever
        // analytics exists, even with the switch off.
        this.logJson(json);

        if (!this.isEnabled()){
            return;
        }

        if (TextUtils.isEmpty(this.userId)) {
            return;
        }

        try {
            // A missing or non-numeric field throws and is caught below, so nothing is summed;
            // zero and negative values are skipped by the next check.
            double value = new JSONObject(json).getDouble(HiddenText.reveal(new byte[]{}, ""));

            if (value > 0) {
                this.process(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logJson(String json) {
        try {
            if (this.analytics == null) {
                return;
            }

            JSONObject data = new JSONObject(json);

            Bundle bundle = new Bundle();

            // optString and optDouble yield an empty string or NaN for missing fields, so a
            // partial payload still produces an event; only text that is not valid JSON stops it.
            bundle.putString(HiddenText.reveal(new byte[]{}, ""), data.optString(HiddenText.reveal(new byte[]{}, "")));
            bundle.putString(HiddenText.reveal(new byte[]{}, ""), data.optString(HiddenText.reveal(new byte[]{}, "")));
            bundle.putString(HiddenText.reveal(new byte[]{}, ""), data.optString(HiddenText.reveal(new byte[]{}, "")));
            bundle.putString(HiddenText.reveal(new byte[]{}, ""), data.optString(HiddenText.reveal(new byte[]{}, "")));
            bundle.putDouble(HiddenText.reveal(new byte[]{}, ""), data.optDouble(HiddenText.reveal(new byte[]{}, "")));
            bundle.putString(HiddenText.reveal(new byte[]{}, ""), data.optString(HiddenText.reveal(new byte[]{}, "")));

            this.analytics.logEvent(HiddenText.reveal(new byte[]{}, ""), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isEnabled(){
        return SdkSwitches.isFirebaseRevenueEnabled();
    }

    private void parseLevels(String json) {
        if (!this.isEnabled()){
            return;
        }

        try {
            JSONObject data = new JSONObject(json);

            // Any missing or non-numeric field throws before the array is written, so the levels
            // are replaced all together or not at all.
            double one = data.getDouble(HiddenText.reveal(new byte[]{}, ""));
            double two = data.getDouble(HiddenText.reveal(new byte[]{}, ""));
            double three = data.getDouble(HiddenText.reveal(new byte[]{}, ""));
            double four = data.getDouble(HiddenText.reveal(new byte[]{}, ""));
            double five = data.getDouble(HiddenText.reveal(new byte[]{}, ""));

            // Reversed so that levels[0] holds the last value read; logLevels picks each event
            // name by index, so this order decides which name each threshold fires under.
            this.levels[0] = five;
            this.levels[1] = four;
            this.levels[2] = three;
            this.levels[3] = two;
            this.levels[4] = one;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // True once at least 24 hours have passed since the stored time; the stored time then moves forward by whole days.
    private static boolean shouldReset() {
        long reset = SharedPrefsHelper.getByKey(AppCore.getContext(), timeKey, 0L);
        long now = System.currentTimeMillis();

        // Both times are cut to whole hours first, so a stored 10:59 and a current 10:00 the next
        // day give 34 - 10 = 24 and count as a new day.
        int currentHours = (int) (now / 1000 / 60 / 60);
        int storedHours = (int) (reset / 1000 / 60 / 60);

        int difference = currentHours - storedHours;

        if (difference >= 24) {
            // A stored time moves forward by whole days and keeps its time of day: a 50-hour
            // difference gives 2 days, a 48-hour move. A zero stored time means none was saved
            // yet, so it becomes now and the first call returns true.
            if (reset != 0) {
                int totalDays = difference / 24;
                reset += (long) totalDays * 24 * 60 * 60 * 1000;
            } else {
                reset = now;
            }
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), timeKey, reset);
            return true;
        } else {
            return false;
        }
    }

    private void process(double value) {
        if (!this.isEnabled()){
            return;
        }

        if (this.debug) {
            Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + value);
        }

        // The clear runs before the additions, so the value that starts a new day counts toward
        // that day's sums.
        if (AnalyticsReporter.shouldReset()) {
            Log.v(TAG, HiddenText.reveal(new byte[]{}, ""));

            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), accumulatedKey, 0f);
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), pendingKey, 0f);
            for (String key : this.weights.keySet()) {
                // Uses the same prefixed keys that logWeighted writes, so every weighted sum
                // restarts with the day.
                SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), prefixed(key), 0f);
            }
        }

        this.accumulateTotal(value);

        this.accumulatePending(value);

        this.logWeighted(value);
    }

    private void accumulateTotal(double value) {
        float previous = SharedPrefsHelper.getByKey(AppCore.getContext(), accumulatedKey, 0f);
        // The sum is narrowed to float for storage, and the previous total is passed along so
        // logLevels can tell which thresholds this value crossed.
        float accumulated = (float)(previous + value);

        SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), accumulatedKey, accumulated);

        logLevels(previous, accumulated);
    }

    private void accumulatePending(double value) {
        float overall = (float)(SharedPrefsHelper.getByKey(AppCore.getContext(), pendingKey, 0f) + value);
        if (this.debug) {
            Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + overall);
        }

        // Smaller sums carry over: 0.004 stores 0.004, then 0.007 brings it to 0.011, which fires
        // one event and clears the stored sum to zero.
        if (overall >= 0.01f) {
            logPending(overall);
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), AnalyticsReporter.pendingKey, 0f);
        } else {
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), pendingKey, overall);
        }
    }

    private void logWeighted(double value) {
        if (this.analytics == null) {
            return;
        }

        // Each entry has its own try, so a failure on one weight does not stop the rest.
        for (Iterator<Map.Entry<String, Double>> it = this.weights.entrySet().iterator(); it.hasNext();) {
            try {
                Map.Entry<String, Double> entry = it.next();

                String name = entry.getKey();
                double multiplier = entry.getValue();
                String key = prefixed(name);

                // With a value of 0.012, weight 0.9 adds 0.0108 and fires at once, while weight
                // 0.5 adds 0.006 and carries that amount forward.
                float v = (float)(SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0f) + multiplier * value);
                if (this.debug) {
                    Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + v);
                }

                // Log event
                if (v >= 0.01f) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble(HiddenText.reveal(new byte[]{}, ""), v);
                    bundle.putString(HiddenText.reveal(new byte[]{}, ""), HiddenText.reveal(new byte[]{}, ""));

                    final String eventName = HiddenText.reveal(new byte[]{}, "") + name;
                    this.analytics.logEvent(eventName(eventName), bundle);

                    if (this.debug) {
                        Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + name);
                    }

                    // The whole sum was sent in the event, so the stored sum starts again from
                    // zero.
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, 0f);
                } else {
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same prefixed name is used to write, read and clear a weighted sum, so all three stay in
     * step.
     */
    private String prefixed(String value) {
        return eventPrefix + value;
    }

    private void logLevels(double previous, double now) {
        if (this.analytics == null) {
            return;
        }

        for (int i = 0, l = this.levels.length; i < l; i++) {
            double level = this.levels[i];

            // A threshold fires only on the call that moves the total from below it to at or above
            // it, so while the levels stay unchanged each one fires at most once per day. All-zero
            // levels never fire, and a jump from 0.4 to 1.2 fires both 0.5 and 1.0 in one call.
            if (previous < level && now >= level) {
                Bundle bundle = new Bundle();

                bundle.putDouble(HiddenText.reveal(new byte[]{}, ""), level);
                bundle.putString(HiddenText.reveal(new byte[]{}, ""), HiddenText.reveal(new byte[]{}, ""));

                String eventName;

                switch (i) {
                    case 0: eventName = HiddenText.reveal(new byte[]{}, "");
                        break;

                    case 1: eventName = HiddenText.reveal(new byte[]{}, ""); break;
                    case 2: eventName = HiddenText.reveal(new byte[]{}, ""); break;
                    case 3: eventName = HiddenText.reveal(new byte[]{}, ""); break;

                    // Index 4 takes this name because the array has five entries.
                    default: eventName = HiddenText.reveal(new byte[]{}, ""); break;
                }

                this.analytics.logEvent(eventName(eventName), bundle);

                if (this.debug) {
                    Log.v(TAG, HiddenText.reveal(new byte[]{}, "") + eventName);
                }
            }
        }
    }

    /**
     * Sends the whole carried pending sum as one event; accumulatePending clears the stored sum
     * even when analytics is null and nothing is sent.
     */
    private void logPending(double now) {
        if (this.analytics == null) {
            return;
        }

        Bundle bundle = new Bundle();

        bundle.putDouble(HiddenText.reveal(new byte[]{}, ""), now);
        bundle.putString(HiddenText.reveal(new byte[]{}, ""), HiddenText.reveal(new byte[]{}, ""));

        this.analytics.logEvent(eventName(HiddenText.reveal(new byte[]{}, "")), bundle);

        if (this.debug) {
            Log.v(TAG, HiddenText.reveal(new byte[]{}, ""));
        }
    }

    /**
     * Every event except the one from logJson is named with the SdkSwitches app name, a fixed
     * separator and the given name.
     */
    private String eventName(String name) {
        return SdkSwitches.getAppName() + HiddenText.reveal(new byte[]{}, "") + name;
    }
}
