/*
 * Shows an update dialog through DialogManager, then checks the latest AlertDialog that
 * Robolectric recorded. Its message must be the given text, and clicking the positive button must
 * start an activity whose data is the given market URI. The Flurry plugin is initialised and
 * PluginManager is marked ready before the show call.
 */
package melbeZo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.flurry.android.sdk.AppsFlyerCallbackManager;
import com.flurry.plugin.android.FlurryAndroidPlugin;

import plugin.PluginManager;

/** The store dialog shows its message and its button opens the store link. */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    @Test
    public void showsMessageAndOpensStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlurryAndroidPlugin.init(activity, AppsFlyerCallbackManager.Instance(), "");
        // Set directly rather than waiting for plugin start-up to finish.
        PluginManager.getInstance().ready = true;

        // Only the message and the last argument, the link, are checked; the flag and the empty
        // string are passed as they stand.
        DialogManager.getInstance().show("Please update", false, "", "market://details?id=com.android.game");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please update", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper, so a click handler that posts its work has started the activity before
        // it is read.
        ShadowLooper.idleMainLooper();
        // The recorded intent's data must equal the parsed URI exactly, scheme and query included.
        assertEquals(Uri.parse("market://details?id=com.android.game"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
