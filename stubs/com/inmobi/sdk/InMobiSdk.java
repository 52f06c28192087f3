// Stand-in for com.inmobi.sdk.InMobiSdk (InMobi ad network, not rebuilt): only its version getter is called.
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        return "stand-in";
    }
}
