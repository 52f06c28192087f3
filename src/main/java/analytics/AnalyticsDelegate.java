/*
 * Calls the analytics front end makes on its delegate, local or remote.
 */
package analytics;

import payload.JsonPayload;

interface AnalyticsDelegate {

    void onForeground();

    void track(String key, JsonPayload event, boolean async);

    void flushEvents();

    void onUserChanged();

    void setEnabled(boolean enabled);

    void onResume();

    void onPause();
}
