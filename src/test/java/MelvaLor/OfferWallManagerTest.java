/*
 * Runs OfferWallManager's init, open and balance query against one listener and checks that all
 * three answered with success. The answers are read only after the main looper is idled, so
 * answers posted there are counted too.
 */
package MelvaLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfferWallManagerTest {

    // init, open and balance query each reach the listener
    @Test
    public void initOpenBalance() {
        final List<String> answers = new ArrayList<>();
        OfferWallManager manager = OfferWallManager.getInstance();
        manager.setListener(new OfferWallListener() {
            @Override
            public void onSuccess(String desc) {
                answers.add(desc);
            }

            @Override
            public void onFailure(String desc) {
                answers.add("failed " + desc);
            }
        });
        // The config maps the empty key to "wall1".
        manager.initialize(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "wall1"));
        manager.openOfferWall("", true);
        manager.queryCurrencyBalance("");
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly three answers, so a missing or repeated callback fails the test.
        assertEquals(3, answers.size());
        for (String answer : answers) assertTrue(answer, !answer.startsWith("failed"));
        // The third answer comes from the balance query and must end in the digit 0.
        assertTrue(answers.get(2).endsWith("0"));
    }
}
