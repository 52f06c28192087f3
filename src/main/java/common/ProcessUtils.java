/*
 * Compares the current process's name with the package name, which the main process carries.
 */
package common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

public class ProcessUtils {
    /** True in the app's main process (the one named after the package). */
    public static boolean isMainProcess(Context context) {
        // TextUtils.equals gives false when the name is null, so an unknown process never counts
        // as main.
        return TextUtils.equals(context.getPackageName(), getProcessName(context));
    }

    private static String getProcessName(Context context) {
        // From API 28, Application.getProcessName gives the name directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // Older releases scan the running processes for the one whose pid matches this process.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Reached when the service or list is missing or no pid matches.
        return null;
    }
}
