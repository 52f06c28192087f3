/*
 * Drives an activity through start, background and foreground while the AppsFlyerAppOpenAd
 * singleton follows the app's lifecycle. The ad must load on the first start without showing, show
 * on the return to the foreground, and be loaded again once it is dismissed.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.applovin.mediation.ads.FullscreenStandIn;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerAppOpenAdTest {

    // the MAX app-open ad loads on the first start and shows when the app returns to the foreground
    @Test
    public void showsOnReturnToForeground() {
        Application app = RuntimeEnvironment.getApplication();
        AppsFlyerAppOpenAd.getInstance().init(app).setUnitId("open-1");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        // The SDK is initialized and the looper idled before start, so the first start can already
        // load an ad.
        AppLovinSdk.initializeSdk(controller.get(), null);
        ShadowLooper.idleMainLooper();

        controller.start().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(AppsFlyerAppOpenAd.getInstance().isAdAvailable());
        // False here means no ad is on screen after the first start, only a loaded one.
        assertFalse(FullscreenStandIn.dismissShowing());

        controller.pause().stop();
        controller.start().resume();
        // Stopping and restarting counts as a return to the foreground, which puts the loaded ad
        // on screen.
        assertTrue(FullscreenStandIn.dismissShowing());
        ShadowLooper.idleMainLooper();
        // Idling after the dismissal lets the next ad load, so one is available for the next
        // return.
        assertTrue(AppsFlyerAppOpenAd.getInstance().isAdAvailable());
    }
}
