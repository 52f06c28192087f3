package ZensaDex;

import android.app.Application;

import common.ProcessUtils;

public class PluginUtils {
    /** The plugin starts in the app's main process only. */
    public static boolean isInitAllowed(Application application) {
        return ProcessUtils.isMainProcess(application);
    }
}
