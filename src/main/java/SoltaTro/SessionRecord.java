/*
 * Tracks one keyed entry: a creation stamp taken at construction, a last-time value and a counter
 * that callers read and update, and the listener given at creation.
 */
package SoltaTro;

import billing.AppUtils;
class SessionRecord {
    private long lastTime = 0;
    private int count = 0;
    /**
     * This holds an int from AppUtils.getCurrentTime, unlike the long lastTime, and has no setter,
     * so it is fixed once the object is constructed.
     */
    private int createdTime;
    private oM47JP1_mannga.SessionRecordListener listener;
    private String key;


    SessionRecord(String key, oM47JP1_mannga.SessionRecordListener listener) {

        this.createdTime = AppUtils.getCurrentTime();
        this.key = key;
        this.listener = listener;
    }

    long getLastTime() {
        return lastTime;
    }


    void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    int getCreatedTime() {
        return createdTime;
    }

    String getKey() {
        return key;
    }


    public int getCount() {
        return count;
    }

    oM47JP1_mannga.SessionRecordListener getListener() {
        return listener;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
