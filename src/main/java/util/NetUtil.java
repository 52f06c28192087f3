package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public class NetUtil {
    /** Identifies the active network, so a switch to another network can be told from a reconnect; -1 when none. */
    public static int getNetworkId(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        return network == null ? -1 : network.hashCode();
    }
}
