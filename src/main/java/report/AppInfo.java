/*
 * Reads facts about the running app and the device from a Context and the platform. The version
 * lookups share getPackageInfo, which yields null when the package manager cannot find the app's
 * own package. Failures are mostly caught and turned into a fallback value rather than thrown.
 */
package report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import strings.StringDecoder;

public class AppInfo {
    public static String getApkComment(Context context) {
        // The zip comment is read directly from the installed APK at the package code path.
        File file = new File(context.getPackageCodePath());
        try {
            // Below KitKat no zip is opened and control falls through to the decoded fallback
            // string; an IOException while opening or reading leads to the same fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try (ZipFile zipFile = new ZipFile(file)) {
                    return zipFile.getComment();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVerName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // There is no null check here, so a failed lookup in getPackageInfo surfaces as a
        // NullPointerException.
        return packageInfo.versionName;
    }

    public static int getVerCode(Context context) {
        int versionCode = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the long version code is parsed back to int; a value outside int
                // range makes parseInt throw, the empty catch swallows it, and 0 is returned.
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
            } else {
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
            }
        } catch (Exception e) {

        }
        return versionCode;
    }


    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    //判断应用是否是Debug版本
    public static boolean isDebuggable(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // True when the FLAG_DEBUGGABLE bit (0x2) is set in the application flags; for example,
        // flags 0x3 gives true and flags 0x1 gives false.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

}
