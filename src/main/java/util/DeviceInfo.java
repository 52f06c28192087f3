/*
 * Static, stateless helpers that read facts about the installed app and the device for callers
 * that pass a Context. Version name and code both go through getPackageInfo, which always queries
 * the package manager with the context's own package name. getPackageName can instead return a
 * configured name when PackageOverride is enabled, so the two may differ.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import core.PackageOverride;

public class DeviceInfo {

    // 读取安装包 zip 文件的注释
    public static String getApkComment(Context context) {
        // getPackageCodePath gives the path of the installed package archive, which is opened as a
        // zip to read its comment.
        File file = new File(context.getPackageCodePath());
        try {
            // Below KitKat, or when opening or reading the archive throws IOException, control
            // falls through to the decoded fallback value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try (ZipFile zipFile = new ZipFile(file)) {
                    return zipFile.getComment();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strings.StringDecoder.decode(new byte[]{}, "");
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVerName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVerCode(Context context) {
        int verCode = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Pie and newer the long version code is turned into text and parsed back as an
            // int.
            verCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
        } else {
            verCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
        }
        return verCode;
    }

    public static String getPackageName(Context context) {
        // With the override on, the name comes from the AppConfig singleton rather than from the
        // context.
        if (PackageOverride.isEnabled(context)) {
            return config.AppConfig.getInstance().getPackageName();
        } else {
            return context.getPackageName();
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks for no extra data; if the package is not found, the exception is
            // printed and null is returned.
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static boolean isDebuggable(Context context) {
        // True only when the FLAG_DEBUGGABLE bit is set in the application's flags.
        return
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
