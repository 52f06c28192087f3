// Stand-in for com.tapjoy.Tapjoy (Tapjoy ad network, not rebuilt): only its version getter is called.
package com.tapjoy;

public class Tapjoy {
    public static String getVersion() {
        return "stand-in";
    }
}
