package protobuf;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message built from a schema decodes, tags and lengths of 128 and more included (varints). */
@RunWith(RobolectricTestRunner.class)
public class PomeloParserTest {

    private static void varint(ByteArrayOutputStream out, int v) {
        while ((v & ~0x7f) != 0) {
            out.write((v & 0x7f) | 0x80);
            v >>>= 7;
        }
        out.write(v);
    }

    @Test
    public void decodesNestedMessageWithLongTagAndLength() throws Exception {
        // The schema's keys are the hidden strings as the parser reads them (""): tag map and nested types under "",
        // a field's option (and type) under "".
        JSONObject leaf = new JSONObject("{\"\":{}}");
        JSONObject list = new JSONObject().put("", new JSONObject().put("1", "r").put("REPEATED", leaf))
                .put("r", new JSONObject().put("", "REPEATED"));
        JSONObject top = new JSONObject().put("", new JSONObject().put("20", "a").put("OPTIONAL", list))
                .put("a", new JSONObject().put("", "OPTIONAL"));

        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        for (int i = 0; i < 70; i++) {
            varint(inner, 1 << 3 | 2);
            varint(inner, 0);
        }
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        varint(msg, 20 << 3 | 2);          // tag 162: two bytes
        varint(msg, inner.size());         // length 140: two bytes
        inner.writeTo(msg);

        String json = new PomeloParser(new JSONObject().put("T", top)).parse("T", msg.toByteArray());

        assertEquals(70, new JSONObject(json).getJSONObject("a").getJSONArray("r").length());
    }
}
