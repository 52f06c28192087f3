package core;

import android.content.Context;
import android.text.TextUtils;

import config.AppConfig;

/**
 * Whether the app reports another package name than the one it runs as (a name handed in through
 * {@link AppConfig#setPackageName}).
 */
public class PackageOverride {
    public static boolean isEnabled(Context context) {
        String name = AppConfig.getInstance().getPackageName();
        return !TextUtils.isEmpty(name) && !TextUtils.equals(name, context.getPackageName());
    }
}
