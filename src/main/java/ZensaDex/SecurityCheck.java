package ZensaDex;

import android.content.Context;

/** Whether the app runs where its integrity cannot be trusted: the device's root check. */
public class SecurityCheck {
    public static boolean isEnvironmentUnsafe(Context context) {
        return DeviceUtils.isRooted();
    }
}
