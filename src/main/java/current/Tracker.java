/*
 * Checks typed events against an optional allow-list and passes the rest to Analytics, named by
 * the type's decimal string; for example, 101 becomes "101". The user id and flush go straight to
 * Analytics.
 */
package current;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sdk.SdkManager's event tracker: typed events go to the analytics pipeline (analytics.Analytics); once the
 * game has set the list of enabled ids, only those types are sent.
 */
public class Tracker {
    private static final Tracker INSTANCE = new Tracker();
    private List<Integer> idList;
    private String channel;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    protected Tracker() {
    }

    public synchronized void setIdList(List<Integer> ids) {
        // The list is copied, so later changes by the caller have no effect; an empty list blocks
        // every type.
        idList = new ArrayList<>(ids);
    }

    private synchronized boolean enabled(int eventType) {
        // Until setIdList is called, every type is sent.
        return idList == null || idList.contains(eventType);
    }

    public void track(int eventType, Map<String, String> params) {
        if (enabled(eventType)) {
            // The parameters are copied into a new map of Object values.
            Analytics.logEvent(String.valueOf(eventType), new HashMap<String, Object>(params));
        }
    }

    public void track(int eventType, String action) {
        if (enabled(eventType)) {
            Analytics.logEvent(String.valueOf(eventType), action);
        }
    }

    public void flush() {
        Analytics.flush();
    }

    public void setUserId(String userId) {
        Analytics.setCachedUid(userId);
    }

    public synchronized void setChannel(String channel) {
        this.channel = channel;
    }
}
