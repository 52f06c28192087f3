/*
 * Keeps one process-wide AppLovin MAX app-open ad and shows it when the app comes back to the
 * foreground. init registers the instance with the process lifecycle, so onStart runs on each
 * ON_START and calls showAdIfAvailable. That method shows an ad that is ready, or else starts a
 * load through fetchAd. The listener set in fetchAd sets the static isShowingAd flag while an ad
 * is on screen, and loads again after the ad is hidden or fails to display. Both init and a
 * non-empty unit id are needed before any ad loads.
 */
package com.appsflyer.ad;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

public class AppsFlyerAppOpenAd implements LifecycleObserver {
    private static String TAG;
    static {
        TAG = decoder.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Static so the anonymous listener can set it; it is true from onAdDisplayed until onAdHidden.
     */
    private static boolean isShowingAd;
private MaxAppOpenAd appOpenAd;

private Application myApplication;

private String mUnitId;

/**
 * Private, so the instance built in the static block at the end is the only one. The empty unit id
 * keeps fetchAd from loading until setUnitId or updateUnitId gives it an id.
 */
private AppsFlyerAppOpenAd() {
  this.mUnitId = "";
}

private static AppsFlyerAppOpenAd INSTANCE;

public static AppsFlyerAppOpenAd getInstance() {
    return INSTANCE;
  }

/**
 * Needed before any show or fetch, since both return early while myApplication is null.
 */
public AppsFlyerAppOpenAd init(Application myApplication) {
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    this.myApplication = myApplication;
    return this;
  }

/**
 * Unlike updateUnitId, this keeps any existing ad object, which stays tied to the unit id it was
 * built with.
 */
public AppsFlyerAppOpenAd setUnitId(String mUnitId) {
    this.mUnitId = mUnitId;
    return this;
  }

/**
 * Empty or unchanged ids are ignored. A different id replaces the stored one and drops the current
 * ad.
 */
public AppsFlyerAppOpenAd updateUnitId(String mUnitId) {
    if (TextUtils.isEmpty(mUnitId)) {
    Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
    return this;
  }
    if (TextUtils.equals(mUnitId, this.mUnitId)) {
    Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
    return this;
  }
    this.mUnitId = mUnitId;
    Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
    // A new unit id needs a fresh ad instance on the next fetch
    if (this.appOpenAd != null) this.appOpenAd.destroy();
    this.appOpenAd = null;
    return this;
  }

@OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {

    Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
    showAdIfAvailable();
  }

/**
 * Returns without effect until init has run and the AppLovin SDK is initialized. While an ad is
 * showing or none is ready, it only starts a load, so an ad is shown on a later start, not the one
 * that triggered the load.
 */
public void showAdIfAvailable() {
    if (this.myApplication == null)
      return; 
    if (!AppLovinSdk.getInstance(this.myApplication).isInitialized())
      return; 
    if (isShowingAd || !isAdAvailable()) {
    fetchAd();
    return;
  } 
    // Safe to dereference, because isAdAvailable has just confirmed a non-null, ready ad.
    this.appOpenAd.showAd();
  }

public boolean isAdAvailable() {
    return (this.appOpenAd != null && this.appOpenAd.isReady());
  }

/**
 * Stops if there is no application, if the unit id is empty or equals one excluded value, if an ad
 * is already ready, or if the SDK is not initialized. The ad object and its listener are created
 * only when the ad is null.
 */
private void fetchAd() {
    if (this.myApplication == null)
      return; 
    if (TextUtils.isEmpty(this.mUnitId) || TextUtils.equals(this.mUnitId, decoder.StringDecoder.decode(new byte[]{}, "")))
      return; 
    if (isAdAvailable())
      return; 
    if (!AppLovinSdk.getInstance(this.myApplication).isInitialized())
      return; 
    if (this.appOpenAd == null) {
    this.appOpenAd = new MaxAppOpenAd(this.mUnitId, this.myApplication);
    this.appOpenAd.setListener(new MaxAdListener() {
          @Override
          public void onAdLoaded(MaxAd ad) {
            Log.v(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""));
          }
          
          @Override
          public void onAdDisplayed(MaxAd ad) {
            AppsFlyerAppOpenAd.isShowingAd = true;
            teltaNia.AdLogger.trackAd(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""), ad);
          }
          
          @Override
          public void onAdHidden(MaxAd ad) {
            AppsFlyerAppOpenAd.isShowingAd = false;
            // Loads the next ad as soon as one closes, so it is ready for the next foreground
            // start.
            AppsFlyerAppOpenAd.this.fetchAd();
          }
          
          @Override
          public void onAdClicked(MaxAd ad) {
            teltaNia.AdLogger.trackAd(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""), ad);
          }
          
          @Override
          public void onAdLoadFailed(String adUnitId, MaxError error) {
            Log.v(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, "") + error.getCode() + decoder.StringDecoder.decode(new byte[]{}, "") + error.getMessage());
          }
          
          @Override
          public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            Log.v(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, "") + error.getCode() + decoder.StringDecoder.decode(new byte[]{}, "") + error.getMessage());
            AppsFlyerAppOpenAd.this.fetchAd();
          }
        });
  } 
    this.appOpenAd.loadAd();
  }

static {
  isShowingAd = false;
  INSTANCE = new AppsFlyerAppOpenAd();
}
}
