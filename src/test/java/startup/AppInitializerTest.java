package startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.App;
import lanteRel.AppCore;

/** The manifest's Application runs the start; the package check passes for com.android.game. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppInitializerTest {

    @Test
    public void startRunsAndLauncherResumes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertSame(app, AppCore.getContext());
        assertEquals("com.android.game", app.getPackageName());
        // the package check passed; the environment check is in force and objects on this host (root check)
        assertEquals(1, ShadowToast.shownToastCount());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertSame(activity, AppCore.getCurrentActivity());
    }
}
