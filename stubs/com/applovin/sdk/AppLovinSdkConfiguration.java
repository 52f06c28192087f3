// Stand-in for com.applovin.sdk.AppLovinSdkConfiguration (AppLovin MAX 12.x): handed to the init listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
