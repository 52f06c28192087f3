/*
 * Sets up the app context, analytics and crash reporting at startup, then forwards messages,
 * throwables and a user id to Firebase Crashlytics, swallowing every Crashlytics failure. init
 * calls AppContext.init first, and reportError and the record methods later read
 * AppContext.getContext(). reportError drops a message when it repeats the last reported one for
 * the same version code, comparing against a hash kept in shared preferences.
 */
package common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import report.AppContext;
import RenraBex.SharedPrefsHelper;

public class CrashReporter {
    private static String TAG = crypto.StringDecoder.decode(new byte[]{}, "");

    public static void init(Application app, String channel) {
        AppContext.init(app);
        Analytics.init(app);
        // Commits 0 under a preference key on every init.
        SharedPrefsHelper.putAndCommitKey(app,
                crypto.StringDecoder.decode(new byte[]{}, ""), 0);

        Log.v(TAG,
                crypto.StringDecoder.decode(new byte[]{}, ""));


        // The event parameters are filled with two entries by an instance initializer of an
        // anonymous HashMap subclass.
        HashMap<String, Object> o = new HashMap<String, Object>() {
            {
                put(crypto.StringDecoder.decode(new byte[]{}, ""),
                        crypto.StringDecoder.decode(new byte[]{}, ""));
                put(crypto.StringDecoder.decode(new byte[]{}, ""),
                        crypto.StringDecoder.decode(new byte[]{}, ""));
            }
        };
        Analytics.logEvent(crypto.StringDecoder.decode(new byte[]{}, ""), o);
        // Passes the analytics uid to Crashlytics; setUserId ignores it when it is null or empty.
        setUserId(Analytics.getUid());
    }


    public static void reportError(String s) {
        try {
            // Prefixing the version code makes a repeated message count as new once the version
            // code changes.
            String key = SharedPrefsHelper.getVerCode(AppContext.getContext()) + s;
            int hashCode = key.hashCode();
            int cachedHash = SharedPrefsHelper.getByKey(AppContext.getContext(), crypto.StringDecoder.decode(new byte[]{}, ""), 0);
            // Example: reporting A, A, B, A records the first A and skips the second, because its
            // hash equals the stored one. It then records B, and records A again because the
            // stored hash is now B's.
            if (hashCode != cachedHash) {
                recordMessage(AppContext.getContext(), s);
                SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), crypto.StringDecoder.decode(new byte[]{}, ""), hashCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recordMessage(Context ctx, String msg) {
        try {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(msg));
        } catch (Exception e){

        }
    }

    public static void recordThrowable(Context ctx, Throwable tr) {
        try {
            FirebaseCrashlytics.getInstance().recordException(tr);
        } catch (Exception e) {

        }
    }

    public static void setUserId(String uid) {
        try {
            if (!TextUtils.isEmpty(uid)) {
                FirebaseCrashlytics.getInstance().setUserId(uid);
            }
        } catch (Exception e) {

        }
    }

    public static void logScreen(Context ctx, String screenName) {
    }

    public static void logEvent(Context ctx, String event, Map<String, String> params) {
    }

    public static void logEvent(Context ctx, String event, String param) {
    }

    public static void logEvent(Context ctx, String event, Map<String, String> params, int type) {
    }

    public static void onResume(Activity act) {
    }

    public static void onPause(Activity act) {
    }

}
