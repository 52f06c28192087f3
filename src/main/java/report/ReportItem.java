/*
 * Event type and payload are fixed at construction, and the timestamp is taken when the item is
 * built. seq is the only mutable field and stays 0 until setSeq assigns it.
 */
package report;

import payload.JsonPayload;

/** An event waiting in the ReportQueue. */
class ReportItem {

    private final String eventType;
    private final JsonPayload data;
    private final long timestamp = System.currentTimeMillis();
    private long seq;

    ReportItem(String eventType, JsonPayload data) {
        this.eventType = eventType;
        this.data = data;
    }

    String getEventType() {
        return eventType;
    }

    JsonPayload getData() {
        return data;
    }

    long getTimestamp() {
        return timestamp;
    }

    long getSeq() {
        return seq;
    }

    void setSeq(long seq) {
        this.seq = seq;
    }
}
