package device;

import android.provider.Settings;
import android.text.TextUtils;

/**
 * The id appended to the socket URL: the one carried in the uid, else this device's id.
 */
public class IdUtil {
    public static String getDefaultId() {
        String id = Settings.Secure.getString(report.AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id);
    }
}
