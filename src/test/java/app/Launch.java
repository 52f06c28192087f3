package app;

import lanteRel.AppCore;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import analytics.SdkConfig;
import calviNex.HttpHelper;
import config.AppConfig;
import config.ServerConfig;
import gameserver.GameServer;
import server.ReportServer;

/**
 * Starts the app on its host, Robolectric (run it as the README says; the suite runs it too): the manifest's
 * Application with the host's settings handed in, then the manifest's launcher Activity through
 * create/start/resume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Launch.HostApp.class)
public class Launch {

    /**
     * The app as the host starts it: its settings are handed in before the start (the game-server hosts, the
     * config URL of the report-server replacement with a small config published to it, the ad config, the
     * analytics app key and id).
     */
    public static class HostApp extends App {
        public static GameServer gameServer;
        static ReportServer reportServer;

        @Override
        public void onCreate() {
            try {
                gameServer = new GameServer(0);
                ServerConfig.getInstance().setHosts(gameServer.begin());
                reportServer = new ReportServer().start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            HttpHelper.postSync(reportServer.configUrl(), "{\"config\":{\"limits\":{\"ratio\":30}}}");
            AppConfig.getInstance().setConfigUrl(reportServer.configUrl());
            xaLoAmH_mannga.AdConfigHolder.getInstance().setConfig(Collections.singletonMap("", "launch-unit"));
            SdkConfig.setAppKey("launch-key");
            SdkConfig.setAppId(1);
            super.onCreate();
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create().start().resume();
        for (int i = 0; i < 300 && !(socket.ConnectionManager.getInstance().isConnected() && CyvoRio.AdSdkBridge.hasRewardedVideoAd("")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Log.i("Launch", launcher.getSimpleName() + " resumed; game server session " + socket.ConnectionManager.getInstance().getState()
                + "; rewarded ad ready: " + CyvoRio.AdSdkBridge.hasRewardedVideoAd(""));
        assertTrue(AppCore.getCurrentActivity() == controller.get() && !controller.get().isFinishing());
        assertTrue(CyvoRio.AdSdkBridge.hasRewardedVideoAd(""));
    }
}
