package user;

import connection.SocketClient;

/**
 * The user's session on the route connection: logged in once the server has answered the handshake.
 */
public class UserManager {
    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        SocketClient client = socket.SocketManager.getInstance().getClient();
        return client != null && client.isConnected();
    }
}
