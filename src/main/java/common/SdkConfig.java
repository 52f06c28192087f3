package common;

/** Switches of the device payload. */
public class SdkConfig {
    /** Whether device payloads carry the VPN state. */
    public static boolean vpnCheckEnabled = true;
}
