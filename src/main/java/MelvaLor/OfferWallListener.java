/*
 * Callback pair through which the offer wall reports a result as a success or failure description
 * string.
 */
package MelvaLor;

public interface OfferWallListener {
    void onSuccess(String Desc);

    void onFailure(String Desc);
}
