package com.flurry.android.sdk;

import com.flurry.plugin.android.FlurryAndroidPlugin;

/**
 * Base of AppsFlyerSDK: the host's static plugin calls (logEventNormal, logEventStatus, ...) reached through the SDK object.
 */
public class AppsFlyerAndroid extends FlurryAndroidPlugin {
}
