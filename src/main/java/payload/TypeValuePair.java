/*
 * Turns a type string and a value string into a two-entry JSON object, each under a key returned
 * by StringDecoder.decode.
 */
package payload;

import decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeValuePair extends JsonPayload {

    String type;
    String value;

    public TypeValuePair(String type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jObject  = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, ""), type);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), value);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }
}
