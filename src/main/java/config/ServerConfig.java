package config;

/**
 * The game server's WebSocket hosts (e.g. "ws://127.0.0.1:port"), set by the host program.
 */
public class ServerConfig {
    private static ServerConfig instance;
    private volatile String[] hosts = new String[0];

    public static synchronized ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    public String[] getHosts() {
        return hosts;
    }

    public void setHosts(String... hosts) {
        this.hosts = hosts;
    }
}
