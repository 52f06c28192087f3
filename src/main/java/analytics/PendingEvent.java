package analytics;

import payload.JsonPayload;

/** An event waiting in the EventUploader queue. */
class PendingEvent {

    private final String name;
    private final JsonPayload callback;
    private final long time = System.currentTimeMillis();
    private long sequence;
    private int sendCount;

    PendingEvent(String name, JsonPayload callback) {
        this.name = name;
        this.callback = callback;
    }

    String getName() {
        return name;
    }

    JsonPayload getCallback() {
        return callback;
    }

    long getTime() {
        return time;
    }

    long getSequence() {
        return sequence;
    }

    void setSequence(long sequence) {
        this.sequence = sequence;
    }

    int getSendCount() {
        return sendCount;
    }

    void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }
}
