// Stand-in for com.ironsource.mediationsdk.utils.IronSourceUtils (ironSource ad network, not rebuilt): version getter only.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
