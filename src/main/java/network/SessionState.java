package network;

import DorreFen.MessageTypes;
import LanvoTra.eir7jgU_mannga_2;
import LanvoTra.lanteRel_2;
import LanvoTra.teltaNia_2;
import SoltaTro.UserStore;
import protocol.IncomingMessage;
import request.LoginRequest;

/**
 * Login state of SocketManager's connection: logs in when it opens, logged in once the server answers.
 */
public class SessionState implements lanteRel_2 {
    private static SessionState instance;
    private volatile boolean loggedIn;

    public static synchronized SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public void init() {
        eir7jgU_mannga_2 bus = eir7jgU_mannga_2.PopF0eJ_mannga();
        bus.eir7jgU_mannga(this, teltaNia_2.SOCKET_CONNECTED);
        bus.eir7jgU_mannga(this, teltaNia_2.SOCKET_MESSAGE);
        bus.eir7jgU_mannga(this, teltaNia_2.SOCKET_CLOSED);
        bus.eir7jgU_mannga(this, teltaNia_2.SOCKET_FAILURE);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void teltaNia(teltaNia_2 event, Object values) {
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
            default:
                loggedIn = false;
                break;
        }
    }
}
