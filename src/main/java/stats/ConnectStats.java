/*
 * Times socket connects with the monotonic elapsedRealtime clock. onConnectStart stores the start,
 * and onConnectSuccess logs the milliseconds elapsed since then.
 */
package stats;

import android.os.SystemClock;

import common.DebugLog;

/**
 * Times each socket connect, from its start to the server's answer.
 */
public class ConnectStats {
    private static ConnectStats instance;
    private long startedAt;

    public static synchronized ConnectStats getInstance() {
        if (instance == null) {
            instance = new ConnectStats();
        }
        return instance;
    }

    public synchronized void onConnectStart() {
        startedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Without an earlier onConnectStart, startedAt is 0, and the logged figure is the time since
     * boot.
     */
    public synchronized void onConnectSuccess() {
        DebugLog.d("ConnectStats", "connected in " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
    }
}
