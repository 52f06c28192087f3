package sdk;

import analytics.Analytics;

/** Records a game step as an analytics event (name and value; queued unless sent at once). */
class GameRecorder {
    private static final GameRecorder INSTANCE = new GameRecorder();

    static GameRecorder getInstance() {
        return INSTANCE;
    }

    void record(String name, boolean now, String value, String extra) {
        Analytics.logEvent(name, value, !now);
    }
}
