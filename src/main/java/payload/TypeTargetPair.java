/*
 * Turns a type string and a target string into a two-entry JSON object, each under a key returned
 * by StringDecoder.decode.
 */
package payload;

import decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeTargetPair extends JsonPayload {

    String type;
    String target;

    public TypeTargetPair(String type, String target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jObject  = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, ""), type);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), target);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }
}
