package LanvoTra;

/**
 * Keys of the event bus (EventBus); one constant per event its publishers and subscribers name.
 */
public enum EventType {
    SOCKET_CONNECTED,
    SOCKET_MESSAGE,
    SOCKET_CLOSED,
    SOCKET_FAILURE,
    CONNECTED,
    CONNECTION_LOST,
    CONNECTION_ERROR,
    CONNECTION_STATE,
    NETWORK_AVAILABLE,
    APP_RESUMED,
    APP_PAUSED,
    CHANNEL_MESSAGE,
    CHANNEL_PUSH,
    SERVER_MESSAGE,
    PURCHASES_UPDATED
}
