package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts started activities: the first start begins a session (foreground), the last stop ends it. */
public class LifecycleTracker {

    private int started;
    private long sessionStart;
    private long sessionId;

    public void register(Application application, final LifecycleCallback callback) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    sessionStart = System.currentTimeMillis();
                    sessionId = sessionStart;
                    callback.onForeground();
                    callback.onSessionStart(activity.getClass().getSimpleName(), sessionStart, sessionId);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (started > 0 && --started == 0) {
                    callback.onBackground();
                    callback.onSessionEnd(activity.getClass().getSimpleName(), sessionStart, sessionId,
                            System.currentTimeMillis() - sessionStart);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                callback.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                callback.onActivityPaused(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
