/*
 * Eagerly created singleton that adds one helper on top of AppsFlyerAndroid. The helper wraps a
 * named event with optional properties into a common-event JSON payload.
 */
package com.flurry.android.sdk;

import org.json.JSONObject;

public class AppsFlyerSDK extends AppsFlyerAndroid {

    private final static AppsFlyerSDK INSTANCE = new AppsFlyerSDK();

    public static AppsFlyerSDK getInstance(){
        return INSTANCE;
    }

    public void logCommonEvent(String eventName, JSONObject eventValues) {
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", eventName);
            if (eventValues != null) {
                json.put("properties", eventValues);
            }
            // All common events share this fixed name, and the real name travels inside the JSON.
            // JSON errors are caught and printed, so callers never see an exception.
            logEventNormal("newbyear_common_event", json, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
