/*
 * Checks that a created GameActivity's game view holds one child with a background, and that the
 * child is gone after start, resume, visible and one second of main-looper time.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.GameActivity;

/** The launch mask covers the game view at launch and fades out once the view is up. */
@RunWith(RobolectricTestRunner.class)
public class LoadingOverlayTest {

    @Test
    public void maskShowsThenHides() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        ViewGroup game = (ViewGroup) content.getChildAt(0);
        assertEquals(1, game.getChildCount());
        assertNotNull(game.getChildAt(0).getBackground());

        controller.start().resume().visible();
        // idleFor runs the main-looper tasks that fall due within one second, so a removal
        // scheduled any later would leave the child and fail the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, game.getChildCount());
    }
}
