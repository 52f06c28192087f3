// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk (Pangle ad network, not rebuilt): only the version getter is called.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public String getSDKVersion() {
            return "stand-in";
        }
    };

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
