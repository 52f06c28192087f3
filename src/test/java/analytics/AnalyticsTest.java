package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import SoltaTro.UserStore;
import storage.Storage;
import common.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void setUp() {
        // no app key: the local delegate, which logs each event it is handed
        Analytics.init(RuntimeEnvironment.getApplication());
        DebugLog.setIsDebug(true);
    }

    // an ad revenue event reaches the delegate with its value
    @Test
    public void logAdReachesDelegate() {
        Analytics.logAd("applovin", "unit1", "main", "INTER", "ad1", 0.25, "USD", "c1", "US", "exact");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LocalDelegate")) {
            logged |= item.msg.contains("0.25");
        }
        assertTrue(logged);
    }

    // the uid the game logs in with is the one UserStore and Analytics hand out
    @Test
    public void loginSuccessStoresUid() {
        Analytics.onLoginSuccess("u42", "http://127.0.0.1:1/");
        ShadowLooper.idleMainLooper();
        assertEquals("u42", UserStore.getUid());
        assertEquals("u42", Analytics.getUid());
    }

    // an activity's start and stop run a session through SessionTracker: at the stop Analytics keeps the
    // session's length (the hidden store key is "" at run time). A sandbox of its own (instrumented PelroDor),
    // since Analytics starts its tracking once per class loader, with the Application of that moment.
    @Test
    @Config(instrumentedPackages = "PelroDor")
    public void activitySessionTracked() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.pause().stop();
        String kept = RuntimeEnvironment.getApplication().getSharedPreferences(Storage.class.getName(), 0).getString("", "{}");
        assertTrue(new JSONObject(kept).optLong("") >= 2000);
    }
}
