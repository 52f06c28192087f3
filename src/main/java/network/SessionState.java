/*
 * Tracks whether the socket session has logged in, driven only by event-bus callbacks. init must
 * run first to subscribe to the four socket events. On connect it sends a LoginRequest with the
 * stored uid. A message whose type equals S2C_REG_LOGIN sets the flag, and a close or failure
 * clears it. The flag is volatile, so other threads can read isLoggedIn without locking.
 */
package network;

import DorreFen.MessageTypes;
import LanvoTra.EventBus;
import LanvoTra.EventListener;
import LanvoTra.EventType;
import SoltaTro.UserStore;
import protocol.IncomingMessage;
import request.LoginRequest;

/**
 * Login state of SocketManager's connection: logs in when it opens, logged in once the server answers.
 */
public class SessionState implements EventListener {
    private static SessionState instance;
    private volatile boolean loggedIn;

    public static synchronized SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public void init() {
        EventBus bus = EventBus.getInstance();
        bus.subscribe(this, EventType.SOCKET_CONNECTED);
        bus.subscribe(this, EventType.SOCKET_MESSAGE);
        bus.subscribe(this, EventType.SOCKET_CLOSED);
        bus.subscribe(this, EventType.SOCKET_FAILURE);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void onEvent(EventType event, Object values) {
        switch (event) {
            case SOCKET_CONNECTED:
                SocketManager.getInstance().sendMessage(new LoginRequest(UserStore.getUid()));
                break;
            case SOCKET_MESSAGE:
                // the route client (socket.SocketManager) posts its messages under the same key
                if (values instanceof IncomingMessage && MessageTypes.S2C_REG_LOGIN.equals(((IncomingMessage) values).type)) {
                    loggedIn = true;
                }
                break;
            // Besides the two cases above, init subscribes only SOCKET_CLOSED and SOCKET_FAILURE,
            // so this branch covers exactly those two events.
            default:
                loggedIn = false;
                break;
        }
    }
}
