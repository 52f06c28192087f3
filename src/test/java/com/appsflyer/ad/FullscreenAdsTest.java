/*
 * Checks the rewarded and interstitial managers through their load, show, reward and close
 * callbacks, and the back-off between failed rewarded loads. Each test gets a fresh activity and
 * RecordingCallback, while the managers are singletons reused across tests.
 * FullscreenStandIn.dismissShowing ends whichever ad is on screen, and idling the main looper
 * afterwards runs the reload that follows each close.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applovin.mediation.ads.FullscreenStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import RenraBex.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class FullscreenAdsTest {
    private Activity activity;
    private final RecordingCallback callback = new RecordingCallback();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppHelper is initialized with the new activity before each test, ahead of any manager
        // call.
        AppHelper.init(activity);
    }

    // has -> show -> displayed, rewarded; dismissal closes and loads the next ad
    @Test
    public void rewardedShowRewardsAndCloses() {
        RewardedAdManager manager = RewardedAdManager.getInstance().setListener(callback).setAdUnitId("rv-1");
        manager.withActivity(activity);
        ShadowLooper.idleMainLooper();
        // The first load has finished after idling, so an ad is ready for the shop placement.
        assertTrue(manager.hasRewardedVideo("shop"));

        manager.showRewardedVideo(activity, "shop");
        // Showing uses up the loaded ad, so nothing is available until the next load completes.
        assertFalse(manager.hasRewardedVideo("shop"));
        assertTrue(FullscreenStandIn.dismissShowing());
        ShadowLooper.idleMainLooper();

        // The placement reaches the shown, rewarded and closed events, and the final loaded comes
        // from the reload that the dismissal triggers.
        assertEquals(Arrays.asList("loaded", "displayed:shop", "rewarded:shop", "closed:shop", "loaded"), callback.events);
        assertTrue(manager.hasRewardedVideo("shop"));
    }

    // a failed load is retried after 1 s, then 2 s
    @Test
    public void rewardedLoadRetriesWithBackOff() {
        RewardedAdManager manager = RewardedAdManager.getInstance().setListener(callback);
        // The next two loads fail, so the third attempt is the first to succeed.
        FullscreenStandIn.failNextLoads = 2;
        manager.updateAdUnitId("rv-2");
        ShadowLooper.idleMainLooper();
        // Timeline: the load fails at 0 s and the retry after 1 s fails too, giving the two
        // failures checked below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("failed", "failed"), callback.events);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // At 2 s the second retry, set 2 s after the second failure, has not run yet.
        assertFalse(manager.hasRewardedVideo("p"));
        // At 3 s the retry runs and succeeds, adding loaded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("failed", "failed", "loaded"), callback.events);
        assertTrue(manager.hasRewardedVideo("p"));
    }

    // interstitial show reaches the callback and sets the last display time; dismissal closes it
    @Test
    public void interstitialShowAndCallbacks() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance().setListener(callback).setAdUnitId("in-1");
        manager.withActivity(activity);
        ShadowLooper.idleMainLooper();
        long before = manager.getLastDisplayTime();

        manager.showInterstitialAd(activity, "level");
        // Showing records a display time later than the one read before it, so the value is set at
        // show time.
        assertTrue(manager.getLastDisplayTime() > before);
        assertTrue(FullscreenStandIn.dismissShowing());
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("loaded", "displayed:level", "closed:level", "loaded"), callback.events);
    }
}
