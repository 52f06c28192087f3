package com.flurry.android.sdk;

/**
 * Told once the plugin has started (success) or could not start (failure).
 */
public interface AppsflyerInitCallback {
    void success();

    void failure(AppsFlyerInitFailedResult result);
}
