/*
 * Checks on Robolectric's application that SharedPrefsHelper stores int, float, long, String and
 * boolean values and reads each back through the type of the default passed in. A missing key, a
 * null context or a key holding another type yields the default. PrefsHelper.putJson leaves out a
 * NaN double but puts other numbers and strings.
 */
package RenraBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import NorleVo.PrefsHelper;

/** Typed preferences put and read back, JSON puts. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsHelperTest {

    @Test
    public void typedValuesComeBack() {
        Context c = RuntimeEnvironment.getApplication();
        SharedPrefsHelper.putAndCommitKey(c, "i", 7);
        SharedPrefsHelper.putAndCommitKey(c, "f", 1.5f);
        SharedPrefsHelper.putAndCommitKey(c, "l", 1L << 40);
        SharedPrefsHelper.putAndCommitKey(c, "s", "v");
        SharedPrefsHelper.putAndCommitKey(c, "b", true);
        // The type of the default picks the typed read: 0 reads an int, 0f a float and 0L a long.
        assertEquals(7, SharedPrefsHelper.getByKey(c, "i", 0));
        assertEquals(1.5f, SharedPrefsHelper.getByKey(c, "f", 0f), 0f);
        // 1L << 40 is 1099511627776, past the int range, so this passes only if the full 64-bit
        // value comes back.
        assertEquals(1L << 40, SharedPrefsHelper.getByKey(c, "l", 0L));
        assertEquals("v", SharedPrefsHelper.getByKey(c, "s", ""));
        assertEquals(true, SharedPrefsHelper.getByKey(c, "b", false));
        assertEquals("d", SharedPrefsHelper.getByKey(c, "missing", "d"));
        // A null context returns the default 3 instead of throwing.
        assertEquals(3, SharedPrefsHelper.getByKey(null, "i", 3));
    }

    @Test
    public void anotherTypeUnderTheKeyReadsAsDefault() {
        Context c = RuntimeEnvironment.getApplication();
        // the hidden keys are all "": a long and a boolean end up under one key
        SharedPrefsHelper.putAndCommitKey(c, "", 5L);
        // The key holds a long, so a read with a boolean default returns that default, true, while
        // the long still reads back as 5.
        assertEquals(true, SharedPrefsHelper.getByKey(c, "", true));
        assertEquals(5L, SharedPrefsHelper.getByKey(c, "", 0L));
    }

    @Test
    public void jsonPutsSkipNaN() throws Exception {
        JSONObject json = new JSONObject();
        // The cast makes the call go to the overload that accepts an Object, so the NaN is checked
        // on that path and has("n") stays false.
        PrefsHelper.putJson(json, "n", (Object) Double.NaN);
        PrefsHelper.putJson(json, "x", (Object) 2.5);
        PrefsHelper.putJson(json, "s", "t");
        assertFalse(json.has("n"));
        assertEquals(2.5, json.getDouble("x"), 0);
        assertEquals("t", json.getString("s"));
    }
}
