/*
 * Tests how PriorityAdManager picks a rewarded video source by writing its private
 * rewardedVideoAds list through reflection and giving each source the manager's private
 * innerVideoListener. FakeSource reports whatever readiness the test sets and records each show in
 * the shared shown list. It then posts a show count and a close to the main looper. The tests
 * cover sorting of configured sources by priority, cycling in order under per-source loop caps,
 * falling back to the next ready source, and showing through the mediation source when it is the
 * only ready one.
 */
package sollaTor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ElleZa.MediationRewardedVideoAd;
import ads.RewardedAd;
import ads.RewardedAdListener;

// sources tried in priority order, the next one when the first is not ready, loop caps, mediation source.
@RunWith(RobolectricTestRunner.class)
public class PriorityAdManagerTest {
    /**
     * Holds sdk names in show order, and the loop test compares its string form.
     */
    private final List<String> shown = new ArrayList<>();
    private Activity activity;

    /** A source whose readiness the test sets; a show counts and reports at once. */
    private class FakeSource extends RewardedAd {
        boolean ready = true;

        FakeSource(Context context, String sdk) {
            super(context, sdk);
        }

        @Override
        public boolean isVideoReady() {
            return ready;
        }

        @Override
        public void showVideoAd(Activity activity, String placement) {
            shown.add(getSdk());
            // Posting delays the count and the close until the looper idles, so showRewardedVideo
            // returns before the manager hears the close.
            new Handler(Looper.getMainLooper()).post(() -> {
                addShowCount();
                getRewardedAdListener().onRewardedAdClosed(this);
            });
        }
    }

    @Before
    public void setUp() {
        lanteRel.AppCore.setContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private List<RewardedAd> sources() throws Exception {
        // Field.get returns the manager's own list object, so clearing it and adding to it change
        // what the manager picks from.
        Field f = PriorityAdManager.class.getDeclaredField("rewardedVideoAds");
        f.setAccessible(true);
        return (List<RewardedAd>) f.get(PriorityAdManager.getInstance());
    }

    private void use(RewardedAd... ads) throws Exception {
        sources().clear();
        for (RewardedAd ad : ads) {
            // Each source gets the manager's inner listener, so its counts and closes reach the
            // manager.
            ad.setRewardedAdListener((RewardedAdListener) readField("innerVideoListener"));
            sources().add(ad);
        }
    }

    private Object readField(String name) throws Exception {
        Field f = PriorityAdManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(PriorityAdManager.getInstance());
    }

    @Test
    public void configuredSourcesAreSortedByPriority() throws Exception {
        // Priority values given in the order 3, 1, 2 must come back sorted ascending.
        PriorityAdManager.getInstance().setSdkPriority(new JSONArray("[{\"\":\"3\"},{\"\":\"1\"},{\"\":\"2\"}]"));
        List<RewardedAd> ads = sources();
        assertEquals(1, ads.get(0).getPriority());
        assertEquals(2, ads.get(1).getPriority());
        assertEquals(3, ads.get(2).getPriority());
    }

    @Test
    public void firstReadySourceInOrderWithLoopCaps() throws Exception {
        FakeSource a = new FakeSource(activity, "a");
        FakeSource b = new FakeSource(activity, "b");
        // With a capped at 2 and b at 1, six requests give a, a, b, and then the caps start over:
        // a, a, b.
        a.setLoopCount(2);
        b.setLoopCount(1);
        use(a, b);
        PriorityAdManager pm = PriorityAdManager.getInstance();
        for (int i = 0; i < 6; i++) {
            pm.showRewardedVideo(activity, "p");
            // Idling delivers each show's count and close before the next request.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[a, a, b, a, a, b]", shown.toString());
        a.ready = false;
        // With a not ready, the seventh request goes to b; no idle is needed because FakeSource
        // records a show synchronously.
        pm.showRewardedVideo(activity, "p");
        assertEquals("b", shown.get(6));
    }

    @Test
    public void mediationSourceUsedWhenItIsTheOneReady() throws Exception {
        // The mediation SDK is initialised and the looper idled before the mediation source is
        // built.
        MediationMiscSdk.init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        FakeSource a = new FakeSource(activity, "a");
        a.ready = false;
        MediationRewardedVideoAd misc = new MediationRewardedVideoAd(activity, "misc");
        use(a, misc);
        List<String> events = new ArrayList<>();
        // The outer listener receives what the manager forwards, so the list shows what a caller
        // of the manager sees.
        PriorityAdManager.getInstance().setOutVideoAdListener(new RewardedAdListener() {
            public void onRewardedAdShowed(RewardedAd ad) { events.add("showed " + ad.getNetwork()); }
            public void onRewardedAdClick(RewardedAd ad) { }
            public void onRewardedAdClosed(RewardedAd ad) { events.add("closed"); }
            public void onRewardedAdCompleted(RewardedAd ad) { events.add("reward " + ad.getAdId()); }
        });
        PriorityAdManager.getInstance().showRewardedVideo(activity, "chest");
        shadowOf(Looper.getMainLooper()).idle();
        // Show, reward and close arrive in that order, and the reward's getAdId is chest, the
        // placement passed to showRewardedVideo.
        assertEquals("[showed MediationMisc, reward chest, closed]", events.toString());
    }
}
