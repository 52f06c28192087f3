// Stand-in for the UTDID device id reader: no UTDID service on this host, so it answers no id.
package com.ut.device;

import android.content.Context;

public class UTDevice {
    public static String getUtdid(Context context) {
        return null;
    }
}
