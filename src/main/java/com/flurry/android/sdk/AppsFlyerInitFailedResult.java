package com.flurry.android.sdk;

/**
 * Why the plugin could not start: a code and the plugin's description.
 */
public class AppsFlyerInitFailedResult {
    public final int code;
    public final String desc;

    public AppsFlyerInitFailedResult(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
