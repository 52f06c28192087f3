// Stand-in for the Adjust OAID plugin: there is no OAID service on this host, so it reads no id.
package com.adjust.sdk.oaid;

import android.content.Context;

public class AdjustOaid {
    public static void readOaid(Context context) {
    }
}
