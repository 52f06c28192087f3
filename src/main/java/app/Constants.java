/*
 * Holds device and build settings, decoded once in a static block, plus checks that compare them.
 * The static block reassigns every field that has a default at its declaration, so those defaults
 * are replaced as soon as the class loads. Each check reads this shared static state, and
 * isMaxMode also asks AdInfo.getType().
 */
package app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import strings.Decoder;

/**
 * 不常变的数据配置文件
 */

public class Constants {

    public static final String label;
    // 渠道名
    public static String channel = "";
    // 品牌
    public static String brand = "";
    // 型号
    public static final String model;
    // 平台
    public static String platform;
    public static String packageId = "";
    public static final String PREFIX;
    public static final String SUFFIX;
    public static final String VERSION_KEY;

    public static String status = "off";
    public static String adFilter = "all";
    public static String mode = "";
    public static String flavor = "";

    public static String region = "";

    private static String MAX = "MAX";
    private static String extra;

    static {
        // Finals such as model and PREFIX can only be assigned here, exactly once.
        brand = Decoder.getString(new byte[]{}, "");
        model = Decoder.getString(new byte[]{}, "");
        packageId = Decoder.getString(new byte[]{}, "");
        platform = Decoder.getString(new byte[]{}, "");


        PREFIX = Decoder.getString(new byte[]{}, "");
        SUFFIX = Decoder.getString(new byte[]{}, "");

        VERSION_KEY = Decoder.getString(new byte[]{}, "");

        flavor = Decoder.getString(new byte[]{}, "");
        channel = Decoder.getString(new byte[]{}, "");
        adFilter = Decoder.getString(new byte[]{}, "");
        mode = Decoder.getString(new byte[]{}, "");
        status = Decoder.getString(new byte[]{}, "");

        label = Decoder.getString(new byte[]{}, "");
        region = Decoder.getString(new byte[]{}, "");

        MAX = Decoder.getString(new byte[]{}, "");

        extra = Decoder.getString(new byte[]{}, "");
    }

    /**
     * True if brand holds one decoded marker, or if platform holds either of two others.
     */
    public static boolean checkBlocked() {
        if (brand.contains(Decoder.getString(new byte[]{}, ""))) {
            return true;
        }
        return platform.contains(Decoder.getString(new byte[]{}, ""))
                || platform.contains(Decoder.getString(new byte[]{}, ""));
    }

    public static boolean isPackageMatch(Context context) {
        // Compares the decoded id with the running app's package name.
        return TextUtils.equals(packageId, context.getPackageName());
    }

    public static boolean isChannelMatch() {
        // TextUtils.equals treats two nulls as equal, so a null channel and a null flavor also
        // match.
        return TextUtils.equals(channel, flavor);
    }

    public static boolean isFilterAll() {
        return TextUtils.equals(Decoder.getString(new byte[]{}, ""), adFilter);
    }

    public static boolean isModeOn() {
        // Below API 26 the mode is reported as off, whatever status and mode hold.
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        return TextUtils.equals(status, mode);
    }

    public static String getLabelValue() {
        // Decodes a fresh string on each call and does not return the label field.
        return Decoder.getString(new byte[]{}, "");
    }

    public static boolean isMaxMode() {
        // Skips the API-level check in isModeOn, and compares MAX ignoring case.
        return TextUtils.equals(status, mode) && MAX.equalsIgnoreCase(AdInfo.getType());
    }

    public static boolean isModeSet() {
        // TextUtils.isEmpty is true for null too, so a null mode counts as unset.
        return !TextUtils.isEmpty(mode);
    }

    public static boolean isEnabled() {
        // Returns true with no condition checked.
        return true;
    }

    public static boolean isAvailable() {
        return true;
    }

    public static boolean isRegionSet() {
        return !TextUtils.isEmpty(region);
    }

    public static String getRegion() {
        return region;
    }
}
