/*
 * What a delegate needs of the uploader: queueing, flushing, switching and lifecycle.
 */
package analytics;

import payload.JsonPayload;

interface EventSender {

    void addEvent(String event, JsonPayload eventPayload, boolean instantFlush);

    void resetAndFlush();

    void flush();

    void setEnabled(boolean enable);

    void restartTimer();

    void onPause();

    void onResume();
}
