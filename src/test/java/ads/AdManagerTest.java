/*
 * Drives AdManager on Robolectric with fake fullscreen ads. The rewarded manager gets a unit whose
 * loads fail and the interstitial manager a unit that loads, so a rewarded show has to fall back
 * to the interstitial. A recorder callback logs shown, rewarded and closed events with their
 * placement for each listener. The main looper is idled after each step so that queued loads,
 * shows and dismissals run before the assertions.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.FullscreenStandIn;
import com.appsflyer.ad.AdCallback;
import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.RewardedAdManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sollaTor.PriorityAdManager;

// rewarded falls back to an interstitial when no rewarded is ready; the reward reaches the caller.
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void rewardedFallsBackToInterstitialAndRewards() {
        // The context and the current activity are set before any ad manager is touched.
        lanteRel.AppCore.setContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        lanteRel.AppCore.setCurrentActivity(activity);
        RenraBex.AppHelper.init(activity);
        // The failure counter is set high before the rewarded unit loads and back to 0 before the
        // interstitial unit loads, so only the interstitial has an ad ready.
        FullscreenStandIn.failNextLoads = 1000; // no rewarded ad can load
        RewardedAdManager.getInstance().withActivity(activity).updateAdUnitId("rv-fallback");
        shadowOf(Looper.getMainLooper()).idle();
        FullscreenStandIn.failNextLoads = 0;
        InterstitialAdManager.getInstance().withActivity(activity).updateAdUnitId("in-fallback");
        shadowOf(Looper.getMainLooper()).idle();
        // PriorityAdManager and then AdManager are initialised only after both units have had
        // their loads run.
        PriorityAdManager.getInstance().init();
        AdManager.getInstance().init(activity, new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rewarded = new ArrayList<>();
        List<String> interstitial = new ArrayList<>();
        AdManager.getInstance().setRewardedListener(recorder(rewarded));
        AdManager.getInstance().setInterstitialListener(recorder(interstitial));
        AdManager.getInstance().showRewardedVideo("chest");
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the fake ad on screen produces the close callback once the looper idles.
        FullscreenStandIn.dismissShowing();
        shadowOf(Looper.getMainLooper()).idle();
        // Show, reward and close all carry the rewarded placement chest, even though the ad that
        // played was an interstitial.
        assertEquals("[shown chest, rewarded chest, closed chest]", rewarded.toString());
        assertEquals("[]", interstitial.toString()); // the fallback reports to the rewarded caller

        AdManager.getInstance().showInterstitialAd("level");
        shadowOf(Looper.getMainLooper()).idle();
        FullscreenStandIn.dismissShowing();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rewarded.size()); // a plain interstitial grants no reward
        assertEquals("[shown level, closed level]", interstitial.toString());
    }

    /**
     * Builds a callback that appends "shown", "rewarded" or "closed" plus the placement to the
     * given list, and ignores load and click events.
     */
    private static AdCallback recorder(List<String> events) {
        return new AdCallback() {
            public void onAdLoaded(String p) { }
            public void onAdLoadFailure(String p) { }
            public void onAdShown(String p) { events.add("shown " + p); }
            public void onAdClicked(String p) { }
            public void onAdClosed(String p) { events.add("closed " + p); }
            public void onAdRewarded(String p) { events.add("rewarded " + p); }
        };
    }
}
