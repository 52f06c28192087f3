/*
 * Checks that RequestRace, given two endpoints, reports the one that answers as the winner and
 * ignores the one whose connection fails. The callback writes into one-element arrays, and the
 * test polls until onFinish is seen.
 */
package dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import http.HttpResponse;
import server.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class RequestRaceTest {

    // the first endpoint that answers wins, one that fails loses
    @Test
    public void firstSuccessWins() throws Exception {
        ReportServer dead = new ReportServer().start(0);
        String deadUrl = dead.url();
        // Stopping the server right after reading its URL leaves an address that refuses
        // connections, so the first endpoint always fails.
        dead.stop();
        ReportServer live = new ReportServer().start(0);
        // One-element arrays let the anonymous callback store results in final locals.
        final RequestCall[] won = new RequestCall[1];
        final boolean[] finished = new boolean[1];
        try {
            // The dead endpoint comes first, so the live one wins despite its place in the list.
            RequestConfig config = new RequestConfig(Arrays.asList(new RequestConfig.Endpoint(deadUrl),
                    new RequestConfig.Endpoint(live.url())), "/cfg", new RequestStrategy.Callback() {
                @Override
                public void onSuccess(RequestStrategy strategy, RequestCall call, HttpResponse response) {
                    won[0] = call;
                }

                @Override
                public void onFinish() {
                    finished[0] = true;
                }
            });
            new RequestRace(config).execute();
            // Polls for up to 100 × 50 ms = 5 s, idling the main looper each time so callbacks
            // posted there can run.
            for (int i = 0; i < 100 && !finished[0]; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(finished[0]);
            // The winning call's URL is the endpoint URL with the /cfg path appended.
            assertEquals(live.url() + "/cfg", won[0].getUrl());
            assertTrue(won[0].isChosen());
        } finally {
            live.stop();
        }
    }
}
