/*
 * Base type for payloads, each converting itself to a JSONObject on demand.
 */
package payload;

import org.json.JSONObject;

public abstract class JsonPayload {

    public abstract JSONObject toJSONObject();
}
