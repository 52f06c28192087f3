// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager (Pangle ad network, not rebuilt).
package com.bytedance.sdk.openadsdk;

public interface TTAdManager {
    String getSDKVersion();
}
