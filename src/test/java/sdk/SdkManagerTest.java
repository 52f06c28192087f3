/*
 * Runs SdkManager against a local ReportServer with each of the two SDK stacks, chosen by the
 * static flag core.SdkConfig.newSdk. setUp initialises both app contexts, starts the server with
 * port 0 and subscribes a listener that collects APP_RESUMED and APP_PAUSED from the event bus.
 * tearDown stops the server and sets newSdk back to true, since the static flag would otherwise
 * carry over into later tests. One test covers lifecycle forwarding and billing per stack, the
 * other a config refresh read through both stacks' getters.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import LanvoTra.EventType;
import calviNex.HttpHelper;
import config.ConfigFetcher;
import server.ReportServer;

// SdkManager runs the stack the setting selects, for lifecycle and config
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    private final ReportServer server = new ReportServer();
    /**
     * Keeps events in arrival order, and the lifecycle test compares the whole list.
     */
    private final List<EventType> bus = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        lanteRel.AppCore.init(RuntimeEnvironment.getApplication());
        report.AppContext.init(RuntimeEnvironment.getApplication());
        server.start(0);
        LanvoTra.EventListener listener = (event, values) -> bus.add(event);
        LanvoTra.EventBus.getInstance().subscribe(listener, EventType.APP_RESUMED);
        LanvoTra.EventBus.getInstance().subscribe(listener, EventType.APP_PAUSED);
    }

    @After
    public void tearDown() {
        server.stop();
        core.SdkConfig.newSdk = true;
    }

    // with each stack selected, resume and pause reach the bus and the stack's billing manager
    @Test
    public void lifecycleRunsTheSelectedStack() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Runs the same lifecycle calls once per stack, the new stack first.
        for (boolean newSdk : new boolean[]{true, false}) {
            core.SdkConfig.newSdk = newSdk;
            SdkManager.getInstance().onActivityCreated(activity, null);
            SdkManager.getInstance().onActivityResumed(activity);
            SdkManager.getInstance().onActivityPaused(activity);
            ShadowLooper.idleMainLooper();
            // The manager's answer must match the selected stack's BillingManager: iap when newSdk
            // is true, billing when it is false.
            assertEquals(newSdk ? iap.BillingManager.getInstance().isBillingInitSuccess()
                    : billing.BillingManager.getInstance().isBillingInitSuccess(),
                    SdkManager.getInstance().isBillingInitSuccess());
        }
        // Two resume and pause pairs, one for each stack, so both stacks post the same events in
        // the same order.
        assertEquals(Arrays.asList(EventType.APP_RESUMED, EventType.APP_PAUSED,
                EventType.APP_RESUMED, EventType.APP_PAUSED), bus);
    }

    // refresh fetches the config again; both stacks' getters answer from what it brought
    @Test
    public void refreshAndGettersAnswerFromConfig() throws Exception {
        ConfigFetcher.fetch(server.configUrl());
        // Sends the sample body to the same URL; later the config section answers for the new
        // stack and settings for the old one, as the x and y checks show.
        HttpHelper.postSync(server.configUrl(), ("{'config':{'version':'4','params':{'on':true,'f':'2.5','s':'x'}},"
                + "'settings':{'params':{'on':1,'s':'y'}}}").replace('\'', '"'));
        SdkManager.getInstance().refresh();
        // Polls for up to 5 s, idling the main looper and sleeping 20 ms each round, until the
        // refreshed value x is visible, because refresh finishes asynchronously.
        for (long end = System.currentTimeMillis() + 5000; !SdkManager.getInstance().getString("s", "").equals("x")
                && System.currentTimeMillis() < end; ShadowLooper.idleMainLooper()) {
            Thread.sleep(20);
        }
        assertTrue(SdkManager.getInstance().isEnabled("on"));
        // f is the string 2.5 in the JSON, yet getFloat returns 2.5f.
        assertEquals(2.5f, SdkManager.getInstance().getFloat("f", 0f), 0f);
        assertEquals("x", SdkManager.getInstance().getString("s", ""));
        core.SdkConfig.newSdk = false;
        // With the old stack selected, settings holds on as 1, which getBoolean reads as true.
        assertTrue(SdkManager.getInstance().getBoolean("on", false));
        assertEquals("y", SdkManager.getInstance().getString("s", ""));
    }
}
