/*
 * Forwards analytics events to AnalyticsReporter and measures event durations. startTiming records
 * the current wall-clock time per event id in a static map shared by all callers, and each access
 * to it synchronizes on the map. endTiming reads and removes that entry, computes elapsed
 * milliseconds and reports them through the duration overload when they are within a limit. Timing
 * needs startTiming before endTiming for the same id; a second start overwrites the earlier time.
 */
package util;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import core.AnalyticsReporter;

/**
 * 事件跟踪器
 */
public class EventTracker {

    private static final Map<String, Long> timers = new HashMap<String, Long>();

    /** A Firebase event under the name of an analytics event. */
    static public void track(String eventName) {
        // Uses the context from report.AppContext, so callers need not pass one.
        log(report.AppContext.getContext(), eventName);
    }

    static public void log(Context context, String eventId) {
        AnalyticsReporter.report(context, eventId);
    }

    static public void log(Context context, Throwable e) {
        AnalyticsReporter.report(context, e);
    }

    static public void log(Context context, String eventId, String label) {
        AnalyticsReporter.report(context, eventId, label);
    }

    static public void warn(Context context, String eventId) {
        AnalyticsReporter.warn(context, eventId);
    }

    static public void log(Context context, String eventId, Map<String, String> m) {
        AnalyticsReporter.report(context, eventId, m);
    }

    static public void log(Context context, String eventId, Map<String, String> m, int du) {
        AnalyticsReporter.report(context, eventId, m, du);
    }

    static public void log(Context context, String eventId, Map<String, String> m, int du, int max) {
        // Reports only when du is strictly between 0 and max; for example du 0, or du equal to
        // max, goes to the error log with the event id and du instead.
        if (du > 0 && du < max) {
            AnalyticsReporter.report(context, eventId, m, du);
        } else {
            android.util.Log.e(strings.StringDecoder.decode(new byte[]{}, ""),
                    strings.StringDecoder.decode(new byte[]{}, "") + eventId
                    + strings.StringDecoder.decode(new byte[]{}, "") + du);
        }
    }

    /**
     * 记录事件开始
     */
    static public void startTiming(Context context, String eventId) {
        synchronized (timers) {
            timers.put(eventId, System.currentTimeMillis());
        }
    }

    /**
     * 记录事件结束
     */
    static public long endTiming(Context context, String eventId) {
        // Delegates with a default upper limit of 2147483 seconds.
        return endTiming(context, eventId, 2147483);
    }

    /**
     * 记录事件结束
     *
     * @param max     以秒为单位的时间上限
     * @return 事件耗时（毫秒），未找到开始记录时为0
     */
    static public long endTiming(Context context, String eventId, int max) {
        // Any exception while timing is swallowed and 0 is returned.
        try {
            synchronized (timers) {
                Long start = timers.get(eventId);
                if (start != null) {
                    // Elapsed milliseconds are cast to int; du/1000 truncates to whole seconds.
                    // Example: start 10000, now 12500 gives du 2500, and 2 seconds is checked
                    // against max.
                    int du = (int) (System.currentTimeMillis() - start);
                    if (du > 0 && du / 1000 < max) {
                        // Reported with no attribute map, only the duration.
                        log(context, eventId, null, du);
                    }
                    // The entry is removed whether or not it was reported, so a second endTiming
                    // for the same id returns 0.
                    timers.remove(eventId);
                    return du;
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }
}
