/*
 * Collects positive ad-revenue amounts from JSON, keeps running totals in shared preferences and
 * reports them as app events through the logger that AppBridge supplies. logRevenue parses and
 * filters each amount. accumulate logs it at once and adds it to the 24-, 48- and 72-hour totals,
 * chosen by hoursSinceStart, and logAmount sends each event. Each window total is sent once, on
 * the first positive amount that arrives after its window closes, and a stored sent flag guards
 * it. Totals, flags and the start time all live in preferences, so they survive restarts.
 */
package draraRex;

import RenraBex.SharedPrefsHelper;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.ad.AppBridge;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.json.JSONObject;

import lanteRel.AppCore;
import lanteRel.SdkSwitches;

public class FacebookRevenueReporter {
    /**
     * Shared-preference keys for the three window totals, their sent flags, an accumulator and the
     * start time; all are resolved once in the static block.
     */
    private static String threeDayTotalKey;
    private static String twoDaySentKey;
    private static String firstDayTotalKey;
    private static String twoDayTotalKey;
    private static String threeDaySentKey;
    private static String firstDaySentKey;
    public static String accumulatorKey;
    private final String TAG;
    /**
     * False until init finds the app debuggable; it gates the per-amount log.
     */
    private boolean debug;
    private static String startTimeKey;
    private static FacebookRevenueReporter instance;

    private FacebookRevenueReporter() {
        this.TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        this.debug = false;
    }

    public static FacebookRevenueReporter getInstance() {
        if (instance == null) {
            instance = new FacebookRevenueReporter();
        }

        return instance;
    }

    public void init() {
        // Debug mode follows the app's debuggable flag and, when on, also turns on the SDK's debug
        // output and its app-event logging.
        this.debug = (AppCore.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (this.debug) {
            Log.d(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

    }

    /**
     * Does nothing while the switch is off or no event logger exists, and prints, then swallows,
     * any parse error.
     */
    public void logRevenue(String json) {
        try {
            if (!SdkSwitches.isFacebookRevenueEnabled()) {
                return;
            }

            // Checked here because logAmount uses the logger without checking it.
            if (AppBridge.getAppEventsLogger() == null) {
                Log.d(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                return;
            }

            JSONObject object = new JSONObject(json);
            // getDouble throws when the field is missing or is not a number, which ends in the
            // catch below.
            double value = object.getDouble(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            Log.d(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + value);
            // Zero and negative amounts are dropped; the rest are narrowed to float before being
            // stored.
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

        // Every amount is also logged at once as an event of its own, whatever the window.
        this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), amount);
        // The accumulator grows only while a stored int, read as 0 when absent, is at most 8; with
        // that value at 9, this total stays fixed.
        if (SharedPrefsHelper.getByKey(AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 0) <= 8) {
            String key = accumulatorKey;
            // Each total is read, increased and committed right away; for example, a stored 1.5
            // and an amount of 0.25 give 1.75.
            float total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
        }

        // Within the first 24 hours, the amount counts toward all three window totals.
        if (this.hoursSinceStart() < 24) {
            String key = firstDayTotalKey;
            float total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
            key = twoDayTotalKey;
            total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
            key = threeDayTotalKey;
            total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
        } else {
            String key;
            // From 24 to 47 hours only the 48- and 72-hour totals grow, and the 24-hour total is
            // sent once.
            if (this.hoursSinceStart() < 48) {
                key = twoDayTotalKey;
                float total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
                SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
                key = threeDayTotalKey;
                total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
                SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
                key = firstDaySentKey;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), firstDayTotalKey, 0.0F);
                    // The sent flag is committed before the event goes out, so the total is
                    // reported at most once.
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }
            } else if (this.hoursSinceStart() < 72) {
                // From 48 to 71 hours only the 72-hour total grows, and the 24- and 48-hour totals
                // are each sent once.
                key = threeDayTotalKey;
                float total = SharedPrefsHelper.getByKey(AppCore.getContext(), key, 0.0F) + amount;
                SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, total);
                key = firstDaySentKey;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), firstDayTotalKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }

                key = twoDaySentKey;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), twoDayTotalKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }
            } else {
                // From 72 hours on no total grows, and any of the three not yet sent is sent now.
                key = firstDaySentKey;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), firstDayTotalKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }

                key = twoDaySentKey;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), twoDayTotalKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }

                key = threeDaySentKey;
                if (!SharedPrefsHelper.getByKey(AppCore.getContext(), key, false)) {
                    float stored = SharedPrefsHelper.getByKey(AppCore.getContext(), threeDayTotalKey, 0.0F);
                    SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), key, true);
                    this.logAmount(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), stored);
                }
            }
        }

    }

    /**
     * Sends one app event with a fixed set of parameters, plus one extra flag chosen by the event
     * name.
     */
    private void logAmount(String eventName, float amount) {
        Log.v(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + eventName + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + amount);
        Bundle params = new Bundle();
        params.putString(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        params.putInt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 1);
        params.putString(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        params.putString(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        // Names are compared ignoring case; a name that matches neither gets no extra flag.
        if (eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            params.putInt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 1);
        } else if (eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            params.putInt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 1);
        }

        // The amount is multiplied by 7.85, so 2.0 goes out as 15.7.
        AppBridge.getAppEventsLogger().logEvent(eventName, amount * 7.85F, params);
    }

    // Hours since the first recorded run; stores the current time on the first call.
    private int hoursSinceStart() {
        long startTime = SharedPrefsHelper.getByKey(AppCore.getContext(), startTimeKey, 0L);
        long now = System.currentTimeMillis();
        // Hours are whole hours since the epoch, so the result counts hour boundaries crossed: a
        // start at 10:59 UTC and a call at 11:01 UTC give 1.
        int nowHours = (int)(now / 3600000L);
        int startHours = (int)(startTime / 3600000L);
        if (startTime == 0L) {
            Log.v(this.TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            // With no stored start (0), the first call stores now as the start and returns 0.
            SharedPrefsHelper.putAndCommitKey(AppCore.getContext(), startTimeKey, now);
            startHours = nowHours;
        }

        return nowHours - startHours;
    }


    static {
        threeDayTotalKey = "";
        twoDaySentKey = "";
        startTimeKey = "";
        firstDayTotalKey = "";
        twoDayTotalKey = "";
        threeDaySentKey = "";
        firstDaySentKey = "";
        accumulatorKey = "";
        // Every key is resolved once, at class load; accumulatorKey is the only public one.
        startTimeKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        firstDayTotalKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        twoDayTotalKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        threeDayTotalKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        firstDaySentKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        twoDaySentKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        threeDaySentKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        accumulatorKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    }
}
