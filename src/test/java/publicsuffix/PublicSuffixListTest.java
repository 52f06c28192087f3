/*
 * Checks that when the public suffix list cannot be read, getEffectiveTldPlusOne throws
 * IllegalStateException both on the first call and on a later call from another thread, instead of
 * leaving that thread waiting.
 */
package publicsuffix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicSuffixListTest {

    /**
     * Returns true only when the lookup throws IllegalStateException; any other exception escapes
     * and fails the test.
     */
    private static boolean failsFast(String host) {
        try {
            PublicSuffixList.getInstance().getEffectiveTldPlusOne(host);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void anUnreadableListFailsEveryCallerInsteadOfBlocking() throws Exception {
        assertTrue(failsFast("www.example.com"));
        // A one-element array lets the lambda store a result that the test thread reads after
        // join.
        final boolean[] later = new boolean[1];
        Thread caller = new Thread(() -> later[0] = failsFast("example.co.uk"));
        caller.start();
        // join is limited to 5 s, so a blocked caller leaves isAlive true and the test fails
        // rather than hanging.
        caller.join(5000);
        assertFalse(caller.isAlive());
        assertTrue(later[0]);
    }
}
