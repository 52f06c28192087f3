// Stand-in for com.unity3d.ads.UnityAds (Unity ad network, not rebuilt): only its version getter is called.
package com.unity3d.ads;

public class UnityAds {
    public static String getVersion() {
        return "stand-in";
    }
}
