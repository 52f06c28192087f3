/*
 * With no uploader behind it, the batching and lifecycle calls do nothing and only track acts.
 */
package analytics;

import common.DebugLog;
import payload.JsonPayload;

/** Local mode (no app key): events are only written to the log. */
class LocalDelegate implements AnalyticsDelegate {

    private static final String TAG = LocalDelegate.class.getSimpleName();
    /**
     * Starts on, so events are logged until setEnabled(false).
     */
    private boolean enabled = true;

    @Override
    public void onForeground() {
    }

    @Override
    public void track(String key, JsonPayload event, boolean async) {
        if (enabled) {
            // Key and JSON are joined with no separator, e.g. "login{...}".
            DebugLog.v(TAG, key + event.toJSONObject());
        }
    }

    @Override
    public void flushEvents() {
    }

    @Override
    public void onUserChanged() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
