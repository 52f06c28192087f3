/*
 * Keeps one eagerly created instance that counts calls to onSessionStart and sends a tracking
 * event through AdjustTracker on the first call only; every later call just increments the count.
 */
package NorleVo;

public class SessionTracker {

    private static final SessionTracker instance = new SessionTracker();
    private long count = 0;

    private SessionTracker() {
    }

    public static SessionTracker getInstance() {
        return instance;
    }

    public void onSessionStart() {
        count++;
        // Only the first call triggers the launch hook
        if (count == 1) {
            lanteRel.AdjustTracker.trackEvent(
                    eir7jgU_mannga.HiddenText.reveal(
                            new byte[]{}, ""));
        }
    }


}
