/*
 * Checks an H5Manager page shown in an activity: it attaches its H5View, pays one reward once its
 * countdown ends, stays open after a key typed into the page, and detaches when the header's close
 * button is tapped. The listener only counts rewards and closes in fields the asserts read.
 */
package h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class H5ManagerTest {
    /**
     * Counters the listener updates, checked after each step.
     */
    private int rewards;
    private int closes;

    // the page shows in the activity, its countdown ends in one reward, close removes it
    @Test
    public void showCountdownRewardClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        H5Item item = new H5Item();
        item.url = "about:blank";
        item.layoutType = "";
        // With a 2 s countdown, no reward is due after 1 s, and one is due after the later idle.
        item.countdownSeconds = 2;
        H5Manager manager = new H5Manager(activity, item);
        manager.setListener(new H5Manager.Listener() {
            @Override
            public void onReward() {
                rewards++;
            }

            @Override
            public void onCoverClick() {
            }

            @Override
            public void onClose() {
                closes++;
            }
        });
        manager.show();
        H5View view = manager.getView();
        assertNotNull(view.getParent());
        assertEquals(View.VISIBLE, view.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, rewards);
        // After 6 s in total the count is exactly 1, so the countdown pays a single reward rather
        // than one per tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, rewards);

        // a key typed into the page leaves it open (Robolectric's WebView hands no key to its listener: call it)
        View page = view.getChildAt(1);
        // Reads the key listener the page registered from View's internal listener fields.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
        keys.onKey(page, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // The view still has a parent, so a letter key does not close the page.
        assertNotNull(view.getParent());

        // Child 0 of the H5View is the header and child 1 is the page; the header's first child is
        // the close button.
        ViewGroup header = (ViewGroup) view.getChildAt(0);
        ((ImageView) header.getChildAt(0)).performClick();
        assertNull(view.getParent());
        assertEquals(1, closes);
    }
}
