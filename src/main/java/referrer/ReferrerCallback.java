/*
 * Receives the raw install referrer string after it has been handled.
 */
package referrer;

public interface ReferrerCallback {
    void onReferrer(String referrerString);
}
