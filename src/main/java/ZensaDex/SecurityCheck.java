package ZensaDex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.android.game.BuildConfig;

/**
 * Whether the app runs where its integrity cannot be trusted: a debugger is attached, or a release build
 * runs debuggable (re-packaged).
 */
public class SecurityCheck {
    public static boolean isEnvironmentUnsafe(Context context) {
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            return true;
        }
        return context != null && !BuildConfig.DEBUG
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
