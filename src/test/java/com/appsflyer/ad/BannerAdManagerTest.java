/*
 * Checks that BannerAdManager adds a MaxAdView to the activity's content view, removes it on hide,
 * and uses a new unit id after a reload. The RecordingCallback passed to the singleton records the
 * listener events, and the test compares their whole order at the end.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {

    /**
     * Scans the direct children of the content view and returns the first MaxAdView, or null when
     * none is attached.
     */
    private static MaxAdView bannerIn(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MaxAdView) {
                return (MaxAdView) content.getChildAt(i);
            }
        }
        return null;
    }

    // shown in the activity, hidden, and a new unit id reloads the banner (the refresh slip)
    @Test
    public void showHideAndRefreshWithNewUnitId() throws Exception {
        java.lang.reflect.Field leftOver = BannerAdManager.class.getDeclaredField("adView");
        leftOver.setAccessible(true);
        // The manager is a process-wide singleton, so its adView field is cleared before the first
        // show; otherwise that field would still hold an old view when this test runs.
        leftOver.set(BannerAdManager.getInstance(), null); // a banner an earlier test in this JVM left behind
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingCallback callback = new RecordingCallback();
        BannerAdManager manager = BannerAdManager.getInstance().setListener(callback).setAdUnitId("b-1");
        manager.init(activity, null);
        // Idling lets the first load with unit b-1 complete before the banner is shown.
        ShadowLooper.idleMainLooper();

        manager.showBannerAd(activity, 0);
        assertEquals("b-1", bannerIn(activity).getAdUnitId());
        manager.hideBannerAd();
        // Null means hideBannerAd detached the view from the content, not just made it invisible.
        assertNull(bannerIn(activity));

        manager.setAdUnitIdAndLoad("b-2");
        ShadowLooper.idleMainLooper();
        manager.showBannerAd(activity, 0);
        assertEquals("b-2", bannerIn(activity).getAdUnitId());
        // Each load reports once, and the hide reports a close; the banner's shown and closed
        // events carry an empty placement, since showBannerAd takes none.
        assertEquals(Arrays.asList("loaded", "displayed:", "closed:", "loaded", "displayed:"), callback.events);
    }
}
