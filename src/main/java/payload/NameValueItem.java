/*
 * Turns a name string and a value string into a two-entry JSON object, each under a key returned
 * by StringDecoder.decode.
 */
package payload;

import decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NameValueItem extends JsonPayload {
    String name;
    String value;

    public NameValueItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jObject  = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, ""), name);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), value);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }
}
