package service;

import android.app.Application;

import lanteRel.PelviVel_2;
import config.ServerConfig;

/** The app's background services: the game-server socket and the remote config. */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    private ServiceManager() {
    }

    public void init(Application application) {
        socket.ReconnectManager.getInstance().init();
        socket.SocketClient.getInstance().init();
        network.SocketManager.getInstance().init();
        socket.SocketManager.getInstance().init();
    }

    /** Connects to the game server when the host set its hosts. */
    public void start() {
        if (ServerConfig.getInstance().getHosts().length > 0) {
            PelviVel_2.autoConnect = true;
            socket.ConnectionManager.getInstance().connect();
            network.SocketManager.getInstance().connect();
            socket.SocketManager.getInstance().connect();
        }
        String configUrl = config.AppConfig.getInstance().getConfigUrl();
        if (configUrl != null && !configUrl.isEmpty()) {
            config.ConfigFetcher.fetch(configUrl);
        }
    }
}
