/*
 * Callback for foreground and background changes, activity pause and resume, and session events.
 * Session events carry the session name, start timestamp and id, and detail events add the
 * activity name and its times.
 */
package lifecycle;

import android.app.Activity;

/** What PelroDor.SessionTracker tells about the app's activities and sessions. */
public interface LifecycleCallback {

    void onForeground();

    void onBackground();

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onSessionStart(String sessionName, long sessionStartTs, long sessionID);

    void onSessionEnd(String sessionName, long sessionStartTs, long sessionID, long sessionDuration);

    void onSessionDetail(String sessionName, long sessionStartTs, String activityName, long startTime, long activeTime);
}
