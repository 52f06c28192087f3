/*
 * Exercises the caps of MediationInterstitialAd and the reward path of MediationRewardedVideoAd
 * after MediationMiscSdk.init on a Robolectric activity. The first test shows ads against a loop
 * count of 1 and a daily limit of 2, clearing the loop count between shows. It then checks that a
 * new instance with the same id reads the day's count back, and that onNewDay clears the count for
 * the next instance. The second test records the listener events around one rewarded show.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ElleZa.MediationInterstitialAd;
import ElleZa.MediationRewardedVideoAd;

// per-loop and per-day caps of a source; the day count persists in prefs and resets on a new day.
@RunWith(RobolectricTestRunner.class)
public class BaseAdTest {

    /**
     * Runs the tasks queued on the main looper, so posted SDK callbacks arrive before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loopAndDailyCapsStopSourceAndResetNextDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationMiscSdk.init(activity);
        idle();
        MediationInterstitialAd ad = new MediationInterstitialAd(activity, "caps");
        // A loop count of 1 allows one show before resetLoopCount, and a daily limit of 2 allows
        // two shows in the day across loops.
        ad.setLoopCount(1);
        ad.setDailyLimit(2);
        assertTrue(ad.canShowAd());

        ad.showAd(activity, "level_end");
        idle();
        // One show fills the loop cap, so the source is limited although only 1 of the 2 daily
        // shows has been used.
        assertTrue(ad.isLimited());
        assertFalse(ad.canShowAd());
        ad.resetLoopCount();
        assertTrue(ad.canShowAd());
        ad.showAd(activity, "level_end");
        idle();
        // With the loop count cleared again, the limit that remains comes from the daily count,
        // now 2 of 2.
        ad.resetLoopCount();
        assertTrue(ad.isLimited());

        // the day count is read back from prefs by a new instance
        MediationInterstitialAd again = new MediationInterstitialAd(activity, "caps");
        // Each new instance is given the limit of 2 again before it is asked whether it is
        // limited.
        again.setDailyLimit(2);
        assertTrue(again.isLimited());
        // Calling onNewDay on one instance clears the stored count, so the next instance with the
        // same id starts the day at zero.
        again.onNewDay();
        MediationInterstitialAd nextDay = new MediationInterstitialAd(activity, "caps");
        nextDay.setDailyLimit(2);
        assertFalse(nextDay.isLimited());
        assertTrue(nextDay.canShowAd());
    }

    @Test
    public void mediationRewardedRewardsThroughWrapper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationMiscSdk.init(activity);
        idle();
        MediationRewardedVideoAd ad = new MediationRewardedVideoAd(activity, "misc");
        List<String> events = new ArrayList<>();
        ad.setRewardedAdListener(new RewardedAdListener() {
            public void onRewardedAdShowed(RewardedAd a) { events.add("showed " + a.getAdId()); }
            public void onRewardedAdClick(RewardedAd a) { events.add("click"); }
            public void onRewardedAdClosed(RewardedAd a) { events.add("closed"); }
            public void onRewardedAdCompleted(RewardedAd a) { events.add("reward " + a.getNetwork()); }
        });
        // The ad reports ready before the show and again after it, with no load step in between.
        assertTrue(ad.isVideoReady());
        ad.showVideoAd(activity, "chest");
        idle();
        // getAdId gives the placement passed to showVideoAd, and getNetwork gives the
        // MediationMisc network name.
        assertEquals("[showed chest, reward MediationMisc, closed]", events.toString());
        assertTrue(ad.isVideoReady());
    }
}
