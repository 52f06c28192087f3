/*
 * Passes error messages, throwables and named events on to CrashReporter, and times named
 * operations. startTiming stores the current clock under a message key in a shared map. A later
 * endTiming with the same key computes the elapsed milliseconds, logs them as an event value when
 * they are within a threshold, and removes the key. All access to the map is synchronized, so the
 * start and end of a timing may run on different threads.
 */
package calviNex;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import eir7jgU_mannga.StringDecoder;
import common.CrashReporter;

public class Reporter {

    /**
     * Start times are keyed by message, so starting the same message twice overwrites the earlier
     * start.
     */
    private static final Map<String, Long> TIMINGS = new HashMap<>();

    public static void report(Context context, String message){
        CrashReporter.reportError(message);
    }

    public static void report(Context context, Throwable throwable){
        CrashReporter.recordThrowable(context, throwable);
    }

    public static void report(Context context, String message, String params){
        CrashReporter.logEvent(context, message, params);
    }

    public static void log(Context context, String message){
        CrashReporter.logEvent(context, message, (String) null);
    }

    public static void report(Context context, final String message, final Map<String, String> params){
        CrashReporter.logEvent(context, message, params);
    }

    public static void report(Context context, final String message, final Map<String, String> params, final int value){
        CrashReporter.logEvent(context, message, params, value);
    }

    public static void report(Context context, final String message, final Map<String, String> params, final int value, final int maxValueThreshold){
        // The value must be strictly between 0 and the threshold; with a threshold of 100, a value
        // of 99 is logged as an event, while 0 or 100 goes to Log.e instead.
        if (value > 0 && value < maxValueThreshold)
            CrashReporter.logEvent(context, message, params, value);
        else
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + message + StringDecoder.decode(new byte[]{}, "") + value);
    }

    public static void startTiming(Context context, String message){
        synchronized (TIMINGS){
            TIMINGS.put(message, System.currentTimeMillis());
        }
    }

    public static long endTiming(Context context, String message) {
        // Since Integer.MAX_VALUE/1000 is 2147483, time/1000 of any int is below this limit, and
        // only the positive check filters.
        return endTiming(context, message, 2147483);
    }

    // Returns the elapsed milliseconds since startTiming, or 0 if no timing was started
    public static long endTiming(Context context, String message, int maxThresholdSeconds){
        try{
            synchronized (TIMINGS){
                Long startTime = TIMINGS.get(message);
                if (startTime != null){
                    // The difference is narrowed to int before the checks and widened back to long
                    // on return.
                    int time = (int) (System.currentTimeMillis() - startTime);
                    // The threshold is in seconds; 4500 ms gives 4. A zero or negative elapsed
                    // time is not reported but is still returned.
                    if (time > 0 && (time/1000) < maxThresholdSeconds)
                        report(context, message, null, time);
                    // The key is removed whether or not the time was reported, so a second
                    // endTiming for the same message returns 0.
                    TIMINGS.remove(message);
                    return time;
                }
            }
        } catch (Exception g){}

        return 0L;
    }
}
