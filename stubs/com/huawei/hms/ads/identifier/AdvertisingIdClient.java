// Stand-in for the HMS Ads Identifier reader: no HMS core on this host, so it answers no id.
package com.huawei.hms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static class Info {
        public String getId() {
            return null;
        }
    }
}
