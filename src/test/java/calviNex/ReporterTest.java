package calviNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import report.AppContext;
import server.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class ReporterTest {

    // a reported error reaches Crashlytics once per message
    @Test
    public void errorReachesCrashlyticsOncePerMessage() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // the hidden prefs keys are all one key: start with no error recorded under it
        RenraBex.SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{}, ""), 0);
        int before = ShadowLog.getLogsForTag("FirebaseCrashlytics").size();
        Reporter.report(AppContext.getContext(), "socket closed");
        Reporter.report(AppContext.getContext(), "socket closed");
        assertEquals(before + 1, ShadowLog.getLogsForTag("FirebaseCrashlytics").size());
    }

    // sync GET and POST against the report server
    @Test
    public void httpHelperTalksToServer() throws Exception {
        ReportServer server = new ReportServer().start(0);
        try {
            assertNotNull(HttpHelper.getSync(server.url() + "/sync"));
            HttpHelper.postSync(server.url() + "/user", "{\"\":\"u1\"}");
            assertEquals("u1", server.uids().get(0));
        } finally {
            server.stop();
        }
    }
}
