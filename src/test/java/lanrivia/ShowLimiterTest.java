/*
 * Checks ShowLimiter's daily maximum, that its show count persists for the same id across new
 * instances until onNewDay, and its minimum interval between shows.
 */
package lanrivia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowLimiterTest {

    // refused past the daily maximum (kept across restarts until a new day) and before the interval
    @Test
    public void dailyMaxAndInterval() {
        Context context = RuntimeEnvironment.getApplication();
        ShowLimiter limiter = new ShowLimiter(context, "icon1");
        limiter.setConfigDailyMax(2);
        assertTrue(limiter.canShowAd());
        limiter.addShowCount();
        limiter.addShowCount();
        // Two counted shows reach the maximum of 2, so canShowAd turns false.
        assertFalse(limiter.canShowAd());

        ShowLimiter restarted = new ShowLimiter(context, "icon1");
        restarted.setConfigDailyMax(2);
        // A new limiter with the same id reads the stored count, so it still refuses.
        assertFalse(restarted.canShowAd());
        restarted.onNewDay();
        // onNewDay resets the count, so showing is allowed again.
        assertTrue(restarted.canShowAd());

        restarted.setConfigTimeInterval(60);
        restarted.addShowCount();
        // With a 60 s interval, the show just counted blocks another one even though the count is
        // below the daily maximum.
        assertFalse(restarted.canShowAd());
    }
}
