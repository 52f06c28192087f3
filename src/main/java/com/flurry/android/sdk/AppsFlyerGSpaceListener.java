/*
 * Receives the order-type string forwarded from the plugin's order callback.
 */
package com.flurry.android.sdk;

public interface AppsFlyerGSpaceListener {
    void onGetGSpaceOrder(String biParam);
}
