package policy;

/**
 * Blocks reconnecting once the server has refused this client (ConnectionConstants.CFC_MISMATCH_REASON).
 */
public class ReconnectPolicy {
    private static ReconnectPolicy instance;
    private volatile boolean blocked;

    public static synchronized ReconnectPolicy getInstance() {
        if (instance == null) {
            instance = new ReconnectPolicy();
        }
        return instance;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void block() {
        blocked = true;
    }
}
