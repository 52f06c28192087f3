/*
 * Keeps its own lazily cached private SharedPreferences, opened with the same name-building call
 * as SharedPrefsHelper, behind typed put and get overloads plus package-info lookups. Puts commit
 * at once and are skipped for a null context. Gets return the default for a null context or a
 * missing key. A value of another type under the key is not caught, so the ClassCastException from
 * SharedPreferences reaches the caller.
 */
package RenraBex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class SharedPrefsUtils {
	private static SharedPreferences prefs;

	/**
	 * The first context to arrive opens the file; the static cache then serves all later calls
	 * whatever context they pass.
	 */
	private static synchronized SharedPreferences getSharedPreferences(Context context) {
		if (prefs == null)
			prefs = context.getSharedPreferences(context.getPackageName() + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), Context.MODE_PRIVATE);
		return prefs;
	}

	public static void putAndCommitKey(Context context, String key, int value) {
		if (context == null) return;
		// commit() blocks until the write is stored; its boolean result is ignored.
		getSharedPreferences(context).edit().putInt(key, value).commit();
	}

	public static void putAndCommitKey(Context context, String key, float value) {
		if (context == null) return;
		getSharedPreferences(context).edit().putFloat(key, value).commit();
	}

	public static void putAndCommitKey(Context context, String key, long value) {
		if (context == null) return;
		getSharedPreferences(context).edit().putLong(key, value).commit();
	}

	public static void putAndCommitKey(Context context, String key, String value) {
		if (context == null) return;
		getSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static void putAndCommitKey(Context context, String key, boolean value) {
		if (context == null) return;
		getSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static int getByKey(Context context, String key, int defaultValue) {
		if (context == null) return defaultValue;
		// There is no type check here: an entry of another type under this key throws
		// ClassCastException from getInt.
		return getSharedPreferences(context).getInt(key, defaultValue);
	}

	public static float getByKey(Context context, String key, float defaultValue) {
		if (context == null) return defaultValue;
		return getSharedPreferences(context).getFloat(key, defaultValue);
	}

	public static long getByKey(Context context, String key, long defaultValue) {
		if (context == null) return defaultValue;
		return getSharedPreferences(context).getLong(key, defaultValue);
	}

	public static String getByKey(Context context, String key, String defaultValue) {
		if (context == null) return defaultValue;
		return getSharedPreferences(context).getString(key, defaultValue);
	}

	public static Boolean getByKey(Context context, String key, Boolean defaultValue) {
		if (context == null) return defaultValue;
		return getSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public static boolean isDebuggable(Context context) {
		// A nonzero result means the FLAG_DEBUGGABLE bit is set in the application flags.
		return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}

	public static int getVerCode(Context context) {
		// On both branches the version code passes through String and parseInt, so a code above
		// Integer.MAX_VALUE throws NumberFormatException.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode())) : Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
	}

	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo packageInfo = null;
		final PackageManager packageManager = context.getPackageManager();
		try {
			// On NameNotFoundException the stack trace is printed and null is returned.
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Any exception, including one from a missing metaData bundle, is printed and turned
			// into an empty string.
			return ai.metaData.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
