/*
 * Drives InstallReferrerHelper while the test sets the referrer that InstallReferrerClient
 * answers: null first, then a campaign string. The helper's callback must fire exactly once, with
 * that string, and getInstallReferrer must return it afterwards. Analytics is initialised before
 * the helper starts.
 */
package referrer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import analytics.Analytics;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerHelperTest {

    // the store connection drops (retried at once), then the referrer is fetched, stored and reported once
    @Test
    public void disconnectRetriesThenReferrerStoredAndReportedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Analytics.init(app);
        final List<String> reported = new ArrayList<>();
        InstallReferrerHelper helper = InstallReferrerHelper.getInstance();
        helper.setCallback(new ReferrerCallback() {
            @Override
            public void onReferrer(String referrerString) {
                reported.add(referrerString);
            }
        });

        InstallReferrerClient.setReferrer(null);
        helper.init(app);
        // Runs a single queued task with the referrer still null, and no report may come out of
        // it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(0, reported.size());

        String referrer = "utm_source=store&utm_campaign=c1";
        InstallReferrerClient.setReferrer(referrer);
        // Idling runs the retried connection, which now finds the referrer.
        ShadowLooper.idleMainLooper();

        // Equality with a one-element list proves a single report, not one for each connection
        // attempt.
        assertEquals(Collections.singletonList(referrer), reported);
        assertEquals(referrer, helper.getInstallReferrer());
    }
}
