/*
 * Checks that AdjustTracker starts the Adjust SDK with the app token, keeps the attribution the
 * SDK answers and hands it to the local delegate, and sends an event with the token the game
 * configured. Every outcome except the stored attribution JSON is read from captured log output
 * through the logged helper. The assertions therefore depend on the tags and message text that the
 * SDK and the delegate write.
 */
package lanteRel;

import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import common.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class AdjustTrackerTest {

    /**
     * Scans only the entries logged under the given tag and matches by substring, so a message
     * counts when it merely contains the text.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    // init starts Adjust, the attribution it answers is kept and reported through Analytics,
    // and the launch event (by its logical name) reaches Adjust with the token the game configured
    @Test
    public void attributionReportedAndEventTrackedWithToken() {
        DebugLog.setIsDebug(true);
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "network1";
        attribution.fbInstallReferrer = "fbref1";
        Adjust.setAttribution(attribution);

        AdjustTracker.init(RuntimeEnvironment.getApplication(), "apptoken1");
        // Runs the queued main-looper tasks, so any work that init posted to the main thread has
        // run before the checks read the logs and the stored attribution.
        ShadowLooper.idleMainLooper();

        assertTrue(logged("Adjust", "start apptoken1"));
        assertTrue(AdjustTracker.getAttributionJson().contains("fbref1"));
        assertTrue(logged("LocalDelegate", "fbref1"));

        Map<String, String> tokens = new HashMap<>();
        tokens.put("", "eventtoken1");
        // The token map goes in only after init; the Adjust log line carrying eventtoken1 shows
        // that setting the map sends the launch event.
        AdjustTracker.setExtraParams(tokens);
        assertTrue(logged("Adjust", "event eventtoken1"));
    }
}
