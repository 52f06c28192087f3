package socket;

import LanvoTra.EventBus;
import LanvoTra.EventType;

/**
 * State of the game-server session on SocketClient; each change is posted on the event bus (CONNECTION_STATE).
 */
public class ConnectionManager {
    public enum State {
        IDLE,
        CONNECTING,
        CONNECTED,
        CLOSING,
        FAILED
    }

    private static ConnectionManager instance;
    private volatile State state = State.IDLE;

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public boolean isConnected() {
        return state == State.CONNECTED;
    }

    public State getState() {
        return state;
    }

    /** A session that failed must log in again. */
    public boolean needsRelogin() {
        return state == State.FAILED;
    }

    public void connect() {
        if (state == State.CONNECTING || state == State.CONNECTED || !config.NetworkSettings.isEnabled()) {
            return;
        }
        setState(State.CONNECTING);
        SocketClient.getInstance().connect();
    }

    public void setState(State state) {
        this.state = state;
        EventBus.getInstance().post(EventType.CONNECTION_STATE, state);
    }
}
