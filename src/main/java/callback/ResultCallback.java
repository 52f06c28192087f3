/*
 * Callback that receives a single BindResult when a binding finishes.
 */
package callback;

import result.BindResult;

public interface ResultCallback {
    void onResult(BindResult bindResult);
}
