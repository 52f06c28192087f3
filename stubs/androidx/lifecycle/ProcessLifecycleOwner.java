// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, served only as an AAR): the
// process's lifecycle follows the activities (ActivityLifecycleCallbacks on the Application): ON_START when
// the first activity starts, ON_STOP when the last one stops. Observers go through the real lifecycle-common
// Lifecycling, so the generated *_LifecycleAdapter classes are used.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the library's owner, this stub never reaches RESUMED and sends no ON_RESUME or ON_PAUSE.
 * Its ON_STOP fires at once when the last activity stops, rather than after the library's short
 * delay.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private Lifecycle.State state = Lifecycle.State.CREATED;
    private int startedActivities = 0;
    private Application application;

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, eventObserver);
            // Adding an observer that is already present sends ON_CREATE to it again here, whereas
            // the library's registry ignores the repeat.
            eventObserver.onStateChanged(INSTANCE, Event.ON_CREATE);
            if (state.isAtLeast(State.STARTED)) {
                eventObserver.onStateChanged(INSTANCE, Event.ON_START);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    };

    public static LifecycleOwner get() {
        INSTANCE.attach();
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // follows the process's current Application (a new one under each Robolectric test)
    private synchronized void attach() {
        Application current;
        try {
            current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return;
        }
        if (current == null || current == application) {
            return;
        }
        application = current;
        startedActivities = 0;
        state = Lifecycle.State.CREATED;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    dispatch(Lifecycle.State.STARTED, Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedActivities > 0 && --startedActivities == 0) {
                    dispatch(Lifecycle.State.CREATED, Lifecycle.Event.ON_STOP);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void dispatch(Lifecycle.State newState, Lifecycle.Event event) {
        state = newState;
        for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
            observer.onStateChanged(this, event);
        }
    }
}
