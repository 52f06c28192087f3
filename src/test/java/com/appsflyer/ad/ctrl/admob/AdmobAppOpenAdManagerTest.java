package com.appsflyer.ad.ctrl.admob;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdmobAppOpenAdManagerTest {

    // AdMob variant: loaded on the first start, shown when the app comes back to the foreground
    @Test
    public void showsOnReturnToForeground() {
        AdmobAppOpenAdManager.getInstance().init(RuntimeEnvironment.getApplication(),
                Collections.singletonMap("", "admob-open-1")); // the unit id key is hidden, "" at run time
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(AppOpenAd.dismissShowing());

        controller.pause().stop().restart().resume();
        AppOpenAd.brokenNextLoads = 1; // the ad fetched after this one fails to show
        assertTrue(AppOpenAd.dismissShowing());

        // an ad that fails to show is dropped and a new one fetched for the next return
        ShadowLooper.idleMainLooper();
        controller.pause().stop().restart().resume();
        assertFalse(AppOpenAd.dismissShowing());
        ShadowLooper.idleMainLooper();
        controller.pause().stop().restart().resume();
        assertTrue(AppOpenAd.dismissShowing());
    }
}
