package config;

/**
 * Whether the game-server connection may be opened; switched off when the server refuses this client.
 */
public class NetworkSettings {
    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
