/*
 * Static process-wide state: the application context, the current activity, a main-thread Handler
 * and the start time. It also keeps first-run and new-day flags in shared preferences, plus an
 * optional Facebook AppEventsLogger. init must run before anything that needs the context, because
 * checkNewDay, checkFirstRun and readMetaData all read preferences through it. The new-day flag is
 * computed in init and otherwise only read.
 */
package lanteRel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import RenraBex.SharedPrefsHelper;
import strings.Decoder;

public class AppCore {
    public static boolean debugMode = false;
    /** Whether the socket reconnects by itself (set once the game server is configured). */
    public static boolean autoConnect = false;
    private static Application appContext;
    private static Activity currentActivity;
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Null means not yet checked; after the first check the value is fixed for the rest of the
     * process.
     */
    private static Boolean firstRun = null;
    /**
     * Set when the class loads and reset in init.
     */
    private static long startTime = System.currentTimeMillis();
    private static boolean isNewDay = false;
    private static AppEventsLogger appEventsLogger = null;

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void init(Application application) {
        appContext = application;
        isNewDay = checkNewDay();
        // 初始化标记
        checkFirstRun();
        startTime = System.currentTimeMillis();
        readMetaData(application);
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Application getContext() {
        return appContext;
    }

    public static void setContext(Application application) {
        appContext = application;
    }

    public static boolean getIsNewDay() {
        return isNewDay;
    }

    public static boolean checkFirstRun() {
        // The first check reads the stored flag (default true) and immediately stores false. Only
        // the very first process sees true; later processes read false.
        if (firstRun == null) {
            firstRun = SharedPrefsHelper.getByKey(getContext(), Decoder.getString(new byte[]{}, ""), true);
            if (firstRun) {
                SharedPrefsHelper.putAndCommitKey(getContext(), Decoder.getString(new byte[]{}, ""), false);
            }
        }
        return firstRun;
    }

    /** Whether this is the app's first run (flags the start events). */
    public static boolean isFlagged() {
        return checkFirstRun();
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getElapsedTime() {
        return System.currentTimeMillis() - getStartTime();
    }

    private static boolean checkNewDay() {
        // Days are whole UTC days since the epoch, so a new day begins at midnight UTC, not local
        // midnight. With nothing stored the last day is 0, which differs from today, so the first
        // launch counts as a new day and saves the current time.
        long dayMillis = 1000 * 60 * 60 * 24;
        long lastDay = SharedPrefsHelper.getByKey(getContext(), Decoder.getString(new byte[]{}, ""), 0L);
        long currentTime = System.currentTimeMillis();

        int currentDay = (int) (currentTime / dayMillis);
        int lastDayInt = (int) (lastDay / dayMillis);
        if (currentDay != lastDayInt) {
            SharedPrefsHelper.putAndCommitKey(getContext(), Decoder.getString(new byte[]{}, ""), currentTime);
            return true;
        } else {
            return false;
        }
    }

    private static void readMetaData(Context context) {
        String value = SharedPrefsHelper.getMetaData(context, Decoder.getString(new byte[]{}, ""));
        Log.v(Decoder.getString(new byte[]{}, ""), Decoder.getString(new byte[]{}, "") + value);
        // The logger is created only when the meta-data value is present and differs from one
        // decoded value; otherwise getLogger returns null.
        if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, Decoder.getString(new byte[]{}, ""))) {
            setLogger(AppEventsLogger.newLogger(context));
        }
    }

    public static AppEventsLogger getLogger() {
        return appEventsLogger;
    }

    private static void setLogger(AppEventsLogger logger) {
        appEventsLogger = logger;
    }
}
