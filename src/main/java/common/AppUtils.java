package common;

import android.content.Context;

import config.AppConfig;

public class AppUtils {
    /** The package the app really runs as (never the reported override). */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The argument the SDK loader starts with: the attribution app token from the start settings. */
    public static String getInitArgument(Context context) {
        return AppConfig.getInstance().getInitArgument();
    }
}
