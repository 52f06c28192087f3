package app;

import lanteRel.PelviVel_2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import config.ServerConfig;
import gameserver.GameServer;

/**
 * Starts the app on its host, Robolectric (not a test; run it as the README says): the manifest's Application
 * with the game-server replacement on 127.0.0.1 handed in as the socket host, then the manifest's launcher
 * Activity through create/start/resume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Launch.HostApp.class)
public class Launch {

    /** The app as the host starts it: its settings are handed in before the start. */
    public static class HostApp extends App {
        static GameServer gameServer;

        @Override
        public void onCreate() {
            try {
                gameServer = new GameServer(0);
                ServerConfig.getInstance().setHosts(gameServer.begin());
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create().start().resume();
        for (int i = 0; i < 300 && !socket.ConnectionManager.getInstance().isConnected(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Log.i("Launch", launcher.getSimpleName() + " resumed; game server session " + socket.ConnectionManager.getInstance().getState());
        assertTrue(PelviVel_2.getCurrentActivity() == controller.get() && !controller.get().isFinishing());
    }
}
