/*
 * Builds a JSON object from a name and an optional map, putting the map's entries into a nested
 * JSON object under a second decoded key.
 */
package payload;

import java.util.Map;

import decoder.StringDecoder;

import org.json.JSONObject;

public class NameMapPair extends JsonPayload {

    String name;
    Map<String, Object> map = null;

    public NameMapPair(String name, Map<String, Object> map) {
        this.name = name;
        this.map = map;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jObject  = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, ""), name);
            // A null map leaves the nested object out entirely; an empty map still produces an
            // empty nested object.
            if(map != null) {
                JSONObject extraObj = new JSONObject();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // Each entry is put in its own try, so one value that org.json rejects, such
                    // as a NaN double, is skipped without dropping the other entries.
                    try {
                        extraObj.put(entry.getKey(), entry.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                jObject.put(StringDecoder.decode(new byte[]{}, ""), extraObj);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return jObject;
    }
}
