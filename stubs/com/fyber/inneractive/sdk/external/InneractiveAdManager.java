// Stand-in for com.fyber.inneractive.sdk.external.InneractiveAdManager (Fyber ad network, not rebuilt): version getter only.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        return "stand-in";
    }
}
