/*
 * Callback through which billing results reach the caller: errors, SKU details readiness and
 * purchases.
 */
package billing;

public interface BillingCallback {

    void onError(int errorCode);

    void onSkuDetailsReady();

    void onPurchaseJson(String purchaseJson);

    void onPurchase(String data, String signature);
}
