/*
 * Receives the plugin's status after it has been parsed to an integer.
 */
package com.flurry.android.sdk;

public interface AppsFlyerNetOptListener {
    void netOptStatus(int status);
}
