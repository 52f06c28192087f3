// Stand-in for com.chartboost.sdk.Chartboost (Chartboost ad network, not rebuilt): only its version getter is called.
package com.chartboost.sdk;

public class Chartboost {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
