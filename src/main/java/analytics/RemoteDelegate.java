package analytics;

import payload.EmptyPayload;
import payload.JsonPayload;

/** Hands the events to the EventUploader, which batches them to the report server. */
class RemoteDelegate implements AnalyticsDelegate {

    private final EventSender sender = new EventUploader();

    @Override
    public void onForeground() {
        sender.restartTimer();
    }

    @Override
    public void track(String key, JsonPayload event, boolean async) {
        if (event instanceof EmptyPayload) {
            sender.flush();
            return;
        }
        // a synchronous event is sent at once, the others wait for the batch
        sender.addEvent(key, event, !async);
    }

    @Override
    public void flushEvents() {
        sender.flush();
    }

    @Override
    public void onUserChanged() {
        sender.resetAndFlush();
    }

    @Override
    public void setEnabled(boolean enabled) {
        sender.setEnabled(enabled);
    }

    @Override
    public void onResume() {
        sender.onResume();
    }

    @Override
    public void onPause() {
        sender.onPause();
    }
}
