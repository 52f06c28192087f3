/*
 * Runs one-time app startup for an Application. It sets logging and the core context, stops
 * outside the main process, and initializes config, services and the SDK in that order. It then
 * checks the installed package name and the runtime environment before starting services. A failed
 * check logs, shows a long toast and schedules process exit five seconds later on the core
 * handler. Startup therefore continues, and services still start, in the meantime.
 */
package startup;

import common.AppUtils;
import common.DebugLog;
import common.ProcessUtils;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import lanteRel.AppCore;
import base.EnvironmentChecker;
import base.SdkLoader;

import config.AppConfig;
import service.ServiceManager;
import strings.StringDecoder;

public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    private AppInitializer() {
    }

    public void init(Application application) {
        DebugLog.setIsDebug(false);
        AppCore.setContext(application);
        // Everything below runs only in the main process; other processes keep just the context
        // and the debug setting.
        if (!ProcessUtils.isMainProcess(application)) return;
        // On Android P and later, WebView needs a distinct data directory per process, and
        // setDataDirectorySuffix must be called before any WebView is used in that process.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!application.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        AppCore.init(application);
        AppConfig.getInstance().init();
        ServiceManager.getInstance().init(application);
        SdkLoader.init(application, AppUtils.getInitArgument(application));

        String self_package_name = AppUtils.getPackageName(application);
        // The check runs after SdkLoader, so all inits have already happened when a mismatch is
        // found. A mismatch and an unsafe environment each post their own exit.
        if (!TextUtils.equals(self_package_name, AppConfig.getInstance().getExpectedPackageName())){
            String err_msg = StringDecoder.decode(new byte[]{}, "")+self_package_name+StringDecoder.decode(new byte[]{}, "")+AppConfig.getInstance().getExpectedPackageName();
            Log.e(TAG,err_msg);
            Toast.makeText(application,err_msg,Toast.LENGTH_LONG).show();
            AppCore.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(1);
                }
            },5000);
        }

        if (EnvironmentChecker.isUnsafe()){
            Log.e(TAG,StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(application,StringDecoder.decode(new byte[]{}, ""),Toast.LENGTH_LONG).show();
            AppCore.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(1);
                }
            },5000);
        }
        ServiceManager.getInstance().start();
    }
}
