/*
 * Pairs a name with an optional JSONObject and writes that object under a second decoded key only
 * when it is non-null.
 */
package payload;

import decoder.StringDecoder;

import org.json.JSONObject;

public class NameObjectPair extends JsonPayload {

    String name;
    JSONObject value = null;

    public NameObjectPair(String name, JSONObject value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jObject  = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, ""), name);
            // With a null value the result holds only the name entry.
            if(value != null)
                jObject.put(StringDecoder.decode(new byte[]{}, ""), value);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return jObject;
    }
}
