/*
 * Callback that receives one MessageEnvelope as a request's response.
 */
package connection;

import model.MessageEnvelope;

public interface ResponseCallback {
    void onResponse(MessageEnvelope response);
}
