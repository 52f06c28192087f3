// Stand-in for com.facebook.ads.internal.api.BuildConfigApi (Meta Audience Network, not rebuilt): version getter only.
package com.facebook.ads.internal.api;

import android.content.Context;

public class BuildConfigApi {
    public static String getVersionName(Context context) {
        return "stand-in";
    }
}
