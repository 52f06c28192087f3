/*
 * Wraps a key string and an int value as a two-entry JSON object, each stored under a key returned
 * by StringDecoder.decode.
 */
package payload;

import decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyIntValuePair extends JsonPayload {

    String key;
    int value;

    public KeyIntValuePair(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public JSONObject toJSONObject() {
      JSONObject jObject  = new JSONObject();
      try {
        jObject.put(StringDecoder.decode(new byte[]{}, ""), this.key);
        jObject.put(StringDecoder.decode(new byte[]{}, ""), value);
      } catch(JSONException e) {
        e.printStackTrace();
      }
      return jObject;
    }
}
