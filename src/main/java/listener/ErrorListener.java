/*
 * Callback with no arguments, invoked to signal an error.
 */
package listener;

public interface ErrorListener {
    void onError();
}
