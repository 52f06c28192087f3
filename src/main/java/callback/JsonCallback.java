/*
 * Callback that receives a result type together with its JSON payload.
 */
package callback;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(CallbackType type, JSONObject data);
}
