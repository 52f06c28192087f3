/*
 * Static Context slot; getContext returns null until init sets it.
 */
package RenraBex;

import android.content.Context;

public class ContextHolder {
	private static Context context;
	public static Context getContext() {
		return context;
	}
	public static void init(Context c) {
		context = c;
	}
}
