/*
 * Process-wide static slots for the billing callback and the current activity; both start null.
 */
package billing;

import android.app.Activity;

public class AppState {

    public static BillingCallback listener = null;

    public static Activity activity = null;

    public static String emptyString = "";
}
