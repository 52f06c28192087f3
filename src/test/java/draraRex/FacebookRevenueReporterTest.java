package draraRex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import lanteRel.AppCore;

@RunWith(RobolectricTestRunner.class)
public class FacebookRevenueReporterTest {

    // the first ad revenue reaches Facebook once; no day total fires before its day has passed
    @Test
    public void firstRevenueLogsOnlyItsAmount() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("", "fb-app"); // the host's Facebook meta-data, under its hidden name ("")
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        AppCore.init(app);
        // the ad config's switch for Facebook revenue reporting, under its hidden key
        xaLoAmH_mannga.AdConfigHolder.getInstance().setConfig(Collections.singletonMap("", "true"));

        FacebookRevenueReporter.getInstance().logRevenue("{\"\":2.5}");
        assertEquals(1, ShadowLog.getLogsForTag("AppEventsLogger").size());
    }
}
