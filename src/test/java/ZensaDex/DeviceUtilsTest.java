/*
 * Runs DeviceInfo, AppInfo, DeviceUtils and AppUtils against Robolectric's default device: version
 * name and code, package name with and without an AppConfig override, screen size, network state
 * and type, and the bounds of a hit probability. The DeviceUtils calls fetch a system service by a
 * decoded name. The tests therefore register the real window and connectivity managers under that
 * name through the application's shadow before they call DeviceUtils.
 */
package ZensaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import billing.AppUtils;
import config.AppConfig;
import util.DeviceInfo;

/** Device and app facts on Robolectric's device, network on and off, probability bounds. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    /**
     * Used both as the service name to register and as the separator expected between width and
     * height in the screen size string.
     */
    private static final String HIDDEN = eir7jgU_mannga.StringCodec.decode(new byte[]{}, "");

    @Test
    public void appAndDeviceFacts() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("1.0.161", DeviceInfo.getVerName(app));
        assertEquals(1, report.AppInfo.getVerCode(app));
        assertEquals("com.android.game", DeviceInfo.getPackageName(app));
        // Once set, the AppConfig package name overrides the app's own package name. Setting it
        // back to null restores the fallback for later tests that share the singleton.
        AppConfig.getInstance().setPackageName("com.reported.game");
        assertEquals("com.reported.game", DeviceInfo.getPackageName(app));
        AppConfig.getInstance().setPackageName(null);

        // DeviceUtils asks for the window service under its hidden name
        shadowOf(app).setSystemService(HIDDEN, app.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // The expected value is the width, then the decoded string, then the height, all taken
        // from the DisplayMetrics that the app's resources report.
        assertEquals(dm.widthPixels + HIDDEN + dm.heightPixels, DeviceUtils.getScreenSize(app));
    }

    @Test
    public void networkOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Nothing is registered under the decoded name yet, so the check reports no connection.
        assertFalse(DeviceUtils.isNetworkConnected(app)); // no service under the hidden name
        shadowOf(app).setSystemService(HIDDEN, cm);
        assertTrue(DeviceUtils.isNetworkConnected(app));
        // The connectivity manager is still registered but has no active network, so the check
        // gives false and the network type is -1.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(DeviceUtils.isNetworkConnected(app));
        assertEquals(-1, DeviceUtils.getNetworkType(app));
    }

    @Test
    public void probabilityBounds() {
        // Repeated 50 times because the result is random: 100 must hit on every draw, and 0 or -1
        // must miss on every draw.
        for (int i = 0; i < 50; i++) {
            assertTrue(AppUtils.isHitProbability(100));
            assertFalse(AppUtils.isHitProbability(0));
            assertFalse(AppUtils.isHitProbability(-1));
        }
    }
}
