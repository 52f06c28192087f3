/*
 * Payload whose toJSONObject always returns null instead of an object.
 */
package payload;

import org.json.JSONObject;

public class EmptyPayload extends JsonPayload {

    @Override
    public JSONObject toJSONObject() {
        return null;
    }
}
