package service;

import android.app.Application;

import LanvoTra.EventBus;
import LanvoTra.EventListener;
import LanvoTra.EventType;
import lanteRel.AppCore;
import config.ServerConfig;

/**
 * The app's background services: the game-server socket and the remote config. The sockets connect once the
 * launcher is up: after its first resume has reached sdk.SdkManager (which posts APP_RESUMED; its billing
 * managers subscribed to the connection's events when the launcher was created) and been handled, so that the
 * managers hear the connection come up, after the store's connection and the game's first calls.
 */
public class ServiceManager implements EventListener {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private volatile boolean resumed;
    private volatile boolean connectPending;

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
        EventBus.getInstance().subscribe(this, EventType.APP_RESUMED);
    }

    /** Connects to the game server when the host set its hosts (at the launcher's first resume). */
    public void start() {
        if (ServerConfig.getInstance().getHosts().length > 0) {
            AppCore.autoConnect = true;
            if (resumed) {
                connect();
            } else {
                connectPending = true;
            }
        }
        String configUrl = config.AppConfig.getInstance().getConfigUrl();
        if (configUrl != null && !configUrl.isEmpty()) {
            config.ConfigFetcher.fetch(configUrl);
        }
    }

    @Override
    public void onEvent(EventType event, Object values) {
        resumed = true;
        if (connectPending) {
            connectPending = false;
            AppCore.getHandler().post(this::connect);
        }
    }

    private void connect() {
        socket.ConnectionManager.getInstance().connect();
        network.SocketManager.getInstance().connect();
        socket.SocketManager.getInstance().connect();
    }
}
