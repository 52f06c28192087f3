/*
 * Holds process-wide static references: a main-looper Handler created when the class loads, plus a
 * Context and an Activity that stay null until the matching init overload is called.
 */
package RenraBex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppHelper {
	private static Context context;
	private static Activity activity;
	private final static Handler HANDLER;

	static {
		HANDLER = new Handler(Looper.getMainLooper());
	}

	public static Context getContext() {
		return context;
	}

	public static Handler getHandler() {
		return HANDLER;
	}

	public static void init(Context c) {
		context = c;
	}

	public static void init(Activity a) {
		activity = a;
	}

	public static Activity getActivity() {
		return activity;
	}
}
