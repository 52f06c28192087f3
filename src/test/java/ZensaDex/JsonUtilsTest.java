/*
 * Checks JsonUtils' typed getters on one JSON object, and their fallback to the caller's default
 * when a key is missing or holds another type. It then checks the JSON bodies that NameValueItem
 * and payload.DeviceInfo build.
 */
package ZensaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payload.DeviceInfo;
import payload.NameValueItem;

/** JSON getters with defaults; the payload bodies (their names are hidden, so all share the name ""). */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void gettersFallBackToTheirDefaults() throws Exception {
        JSONObject o = new JSONObject("{\"i\":3,\"l\":9000000000,\"d\":1.5,\"b\":true,\"s\":\"x\",\"a\":[1],\"o\":{}}");
        assertEquals(3, JsonUtils.getInt(o, "i", 0));
        // 9000000000 is past the int range, so getLong has to read it as a long.
        assertEquals(9000000000L, JsonUtils.getLong(o, "l", 0));
        assertEquals(1.5, JsonUtils.getDouble(o, "d", 0), 0);
        assertEquals(true, JsonUtils.getBoolean(o, "b", false));
        assertEquals("x", JsonUtils.getString(o, "s", ""));
        assertEquals(1, JsonUtils.getJSONArray(o, "a", null).length());
        assertEquals(0, JsonUtils.getJSONObject(o, "o", null).length());
        // "s" holds text that is not a number, so getInt returns the default -1 instead of
        // throwing.
        assertEquals(-1, JsonUtils.getInt(o, "s", -1));
        assertEquals(-1, JsonUtils.getInt(o, "none", -1));
        JSONArray def = new JSONArray();
        // assertSame checks that the very default object comes back when the key holds a number
        // and not an array.
        assertSame(def, JsonUtils.getJSONArray(o, "i", def));
    }

    @Test
    public void payloadBodies() throws Exception {
        // Only the value v appears in the output; the name n does not.
        assertEquals("{\"\":\"v\"}", new NameValueItem("n", "v").toJSONObject().toString());
        JSONObject device = new DeviceInfo("k", "t", "id", "n", "l", 2.0, "r", "c", "wifi", "en").toJSONObject();
        // Ten values go in but the JSON has one entry, so every field is written under one key and
        // the last put is what remains.
        assertEquals(1, device.length());
        assertEquals(report.AppUtils.isVPN(), device.getBoolean("")); // the VPN state is put last
    }
}
