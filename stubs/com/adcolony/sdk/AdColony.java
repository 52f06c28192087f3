// Stand-in for com.adcolony.sdk.AdColony (AdColony ad network, not rebuilt): only its version getter is called.
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
