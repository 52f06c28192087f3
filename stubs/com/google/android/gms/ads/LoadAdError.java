// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads 23.x).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
