/*
 * Fixes the creation time at construction; the queue sets the rest later.
 */
package analytics;

import payload.JsonPayload;

/** An event waiting in the EventUploader queue. */
class PendingEvent {

    private final String name;
    private final JsonPayload eventPayload;
    /**
     * Taken from the wall clock when the event is created, not when it is sent.
     */
    private final long time = System.currentTimeMillis();
    /**
     * Stays 0 until the queue assigns a value through setSequence.
     */
    private long sequence;
    /**
     * Counts send attempts; starts at 0 and only changes through setSendCount.
     */
    private int sendCount;

    PendingEvent(String name, JsonPayload eventPayload) {
        this.name = name;
        this.eventPayload = eventPayload;
    }

    String getName() {
        return name;
    }

    JsonPayload getPayload() {
        return eventPayload;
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
