/*
 * Lets the lifecycle library call AppsFlyerAppOpenAd without reflection. Only ON_START is
 * forwarded, to onStart. When a MethodCallsLogger is supplied, the call runs only if the logger
 * approves it, which stops a duplicate call for one event.
 */
package com.appsflyer.ad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppsFlyerAppOpenAd_LifecycleAdapter implements GeneratedAdapter {
  final AppsFlyerAppOpenAd mReceiver;
  
  AppsFlyerAppOpenAd_LifecycleAdapter(AppsFlyerAppOpenAd receiver) {
    this.mReceiver = receiver;
  }
  
  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean isAnyEvent, MethodCallsLogger logger) {
    boolean hasLogger;
    if (logger != null) {
      hasLogger = true;
    } else {
      hasLogger = false;
    } 
    // Returns at once, since the receiver has no ON_ANY handler.
    if (isAnyEvent)
      return; 
    if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall(decoder.StringDecoder.decode(new byte[]{}, ""), 1)))
      this.mReceiver.onStart(); 
  }
}
