package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import SoltaTro.UserStore;
import common.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void setUp() {
        // no app key: the local delegate, which logs each event it is handed
        Analytics.init(RuntimeEnvironment.getApplication());
        DebugLog.setIsDebug(true);
    }

    // J11: an ad revenue event reaches the delegate with its value
    @Test
    public void logAdReachesDelegate() {
        Analytics.logAd("applovin", "unit1", "main", "INTER", "ad1", 0.25, "USD", "c1", "US", "exact");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LocalDelegate")) {
            logged |= item.msg.contains("0.25");
        }
        assertTrue(logged);
    }

    // J15: the uid the game logs in with is the one UserStore and Analytics hand out
    @Test
    public void loginSuccessStoresUid() {
        Analytics.onLoginSuccess("u42", "http://127.0.0.1:1/");
        ShadowLooper.idleMainLooper();
        assertEquals("u42", UserStore.getUid());
        assertEquals("u42", Analytics.getUid());
    }
}
