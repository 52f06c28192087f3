/*
 * Checks how AdSlot and the IconAdManager facade place an icon ad in an activity's content, load
 * its image, open its target on click and remove it on hide. It also checks that a second screen
 * takes the icon over and that the ShowLimiter interval and daily maximum hold. Each test installs
 * a listener on the singleton manager that records show, click, reward and close in order.
 */
package lanrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import lanteRel.AppCore;
import callback.AdEventListener;

@RunWith(RobolectricTestRunner.class)
public class IconAdManagerTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /**
     * A fresh activity becomes AppCore's current activity, and the listener is set anew before
     * each test.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppCore.init(activity.getApplication());
        AppCore.setCurrentActivity(activity);
        IconAdManager.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdShow(String data) {
                events.add("show");
            }

            @Override
            public void onAdClick(String data) {
                events.add("click");
            }

            @Override
            public void onAdReward(String data) {
                events.add("reward");
            }

            @Override
            public void onAdClose(String data) {
                events.add("close");
            }
        });
    }

    // the icon shows at the given place with its image, a click opens its target, hide removes it
    @Test
    public void iconShowClickHide() throws Exception {
        // Writes an 8 × 8 PNG to the cache directory for the cover image, so the icon has a local
        // file to load.
        File image = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdSlot slot = new AdSlot();
        slot.config = new AdConfig();
        slot.config.id = "icon1";
        slot.config.type = "";
        slot.config.url = "https://127.0.0.1/target";
        slot.config.coverUrl = image.getAbsolutePath();
        slot.limiter = new ShowLimiter(activity, "icon1");
        // Arguments are x 10, y 20, width 30 and height 40, each checked on the icon view below.
        slot.showIconAd(activity, 10, 20, 30, 40);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The icon's container is the last child added to the content view.
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        View icon = container.getChildAt(0);
        assertEquals(10f, icon.getX(), 0f);
        assertEquals(20f, icon.getY(), 0f);
        assertEquals(30, icon.getLayoutParams().width);
        assertEquals(40, icon.getLayoutParams().height);
        ImageView imageView = (ImageView) ((ViewGroup) icon).getChildAt(0);
        // The image loads asynchronously, so this polls for up to 100 × 20 ms = 2 s, idling the
        // main looper until a drawable appears.
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(imageView.getDrawable());

        icon.performClick();
        // The click starts an ACTION_VIEW intent whose data is the configured target URL.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(slot.config.url, opened.getDataString());
        // Show and click are each reported once; no reward or close comes before hide.
        assertEquals("[show, click]", events.toString());

        slot.hideIconAd();
        assertNull(icon.getParent());
        // Hide detaches both the icon and its container from the content view.
        assertNull(container.getParent());
    }

    // a second screen opened over the first takes the icon
    @Test
    public void iconFollowsTheNewScreen() {
        AdSlot slot = new AdSlot();
        slot.config = new AdConfig();
        slot.config.id = "icon2";
        slot.config.type = "";
        slot.limiter = new ShowLimiter(activity, "icon2");
        slot.showIconAd(activity, 0, 0, 30, 40);
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // Showing the same slot on a second activity moves the icon there and leaves the first
        // content view with no children.
        slot.showIconAd(second, 0, 0, 30, 40);

        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        ViewGroup content = second.findViewById(android.R.id.content);
        assertEquals(1, ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildCount());
    }

    // Through the facade's calls: the interval and the daily maximum hold, also when the config comes again
    @Test
    public void limitsAcrossShowsAndConfigs() throws Exception {
        String config = "{\"\":{\"\":[{\"\":\"2\"}]}}"; // hidden keys: id, daily max and interval (s) all read "2"
        IconAdManager manager = IconAdManager.getInstance();
        manager.parseConfig(config);
        // First show counts toward both limits and reports show.
        manager.showIconAd(activity, "2", 0, 0, 50, 50);
        manager.hideIconAd("2");
        manager.showIconAd(activity, "2", 0, 0, 50, 50);
        // The second show within 2 s of the first is refused, so events still hold one show.
        assertEquals("[show]", events.toString()); // within the interval
        Thread.sleep(2100);
        // After 2.1 s the interval has passed, so this is the second counted show.
        manager.showIconAd(activity, "2", 0, 0, 50, 50);
        manager.hideIconAd("2");
        // Parsing the same config again does not reset the count already made.
        manager.parseConfig(config);
        Thread.sleep(2100);
        manager.showIconAd(activity, "2", 0, 0, 50, 50);
        // With a daily maximum of 2 already reached, the show after the next interval is refused.
        assertEquals("[show, show]", events.toString()); // daily maximum
    }
}
