package PelroDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import lifecycle.LifecycleCallback;
import report.AppContext;

@RunWith(RobolectricTestRunner.class)
// instrumented, so that its wall clock follows the looper's clock
@Config(instrumentedPackages = "PelroDor")
public class SessionTrackerTest {

    // a short trip to the background keeps the session; one past the idle limit starts a new one
    @Test
    public void newSessionAfterIdleLimitInBackground() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        final List<String> sessions = new ArrayList<>();
        new SessionTracker().start(app, new LifecycleCallback() {
            public void onForeground() { }
            public void onBackground() { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onSessionStart(String name, long start, long id) { }
            public void onSessionEnd(String name, long start, long id, long duration) { }
            public void onSessionDetail(String id, long start, String activity, long resumed, long active) {
                sessions.add(id);
            }
        });

        visit(0);
        visit(5);
        visit(60);

        assertEquals(3, sessions.size());
        assertEquals(sessions.get(0), sessions.get(1));
        assertNotEquals(sessions.get(1), sessions.get(2));
    }

    // after the given seconds in the background, the app is in the foreground for a second
    private static void visit(int backgroundSeconds) {
        ShadowLooper.idleMainLooper(backgroundSeconds, TimeUnit.SECONDS);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.pause().stop();
    }
}
