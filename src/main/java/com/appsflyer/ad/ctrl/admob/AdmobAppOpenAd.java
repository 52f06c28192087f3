/*
 * Loads and shows a Google Mobile Ads app-open ad whenever the whole process comes to the
 * foreground. The constructor registers the instance for per-activity callbacks and for process
 * lifecycle events. The activity callbacks track which activity the ad will be shown over, and the
 * process ON_START event leads to showAdIfAvailable. fetchAd loads an ad asynchronously into
 * appOpenAd. Showing that ad uses it up: the full-screen callback clears it and asks for the next
 * one once the ad is dismissed or fails to show. recycle undoes both registrations and empties the
 * unit id, after which fetchAd no longer loads.
 */
package com.appsflyer.ad.ctrl.admob;

import analytics.Analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import eir7jgU_mannga.StringDecoder;

public class AdmobAppOpenAd implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so it is set once by the initializer below when the class loads and is shared by all
     * instances.
     */
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{},
                "");
    }


    /**
     * Unit id used by every load; recycle sets it to empty, which makes later fetchAd calls return
     * without loading.
     */
    private String AD_UNIT_ID = "";

    /**
     * Holds the last loaded ad until it is shown or fails to show; a non-null value is what lets
     * isAdAvailable return true and stops fetchAd from loading again.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;


    private final Application myApplication;

    /**
     * Static and shared across instances; it is set once an ad is on screen and cleared on
     * dismissal, which keeps a second ad from being shown over the first.
     */
    private static boolean isShowingAd = false;
    /**
     * Last started or resumed activity; it is cleared only when that same activity is destroyed.
     */
    private Activity currentActivity;
    // Constructor
    public AdmobAppOpenAd(Application myApplication, String unitId) {
        this.AD_UNIT_ID =  unitId;
        this.myApplication = myApplication;
        // Registration happens in the constructor, so each instance receives callbacks from the
        // moment it is built until recycle detaches it.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Replaces the unit id only when the new one is non-empty and differs from the current one; an
     * ad already loaded under the old id stays in appOpenAd and can still be shown.
     */
    public void updateUnitId(String unitId){
        if(TextUtils.isEmpty(unitId)){
            Log.v(TAG,StringDecoder.decode(new byte[]{},
                    ""));
            return;
        }
        if(TextUtils.equals(unitId,AD_UNIT_ID)){
            Log.v(TAG,StringDecoder.decode(new byte[]{},
                    ""));
            return;
        }
        AD_UNIT_ID =  unitId;
        Log.v(TAG,StringDecoder.decode(new byte[]{},
                ""));
    }

    /**
     * Empties the unit id and detaches this instance from the activity callbacks and from the
     * process lifecycle; an exception from removing the observer is discarded.
     */
    public void recycle(){
        AD_UNIT_ID = "";
        if(myApplication != null){
            this.myApplication.unregisterActivityLifecycleCallbacks(this);
            try {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            }catch (Exception e){

            }
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * True only when an ad is loaded and an activity is known to show it over; for example, a
     * loaded ad counts as unavailable after the tracked activity has been destroyed.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && currentActivity != null;
    }

    /**
     * Starts an asynchronous portrait load unless the application is null, the unit id is empty or
     * equals the value returned by StringDecoder, or an ad is already available; the result
     * reaches appOpenAd only through onAdLoaded.
     */
    public void fetchAd() {
        if(myApplication == null){
            return;
        }
        // The empty branch lets a usable id fall through to the load; every other case returns.
        if(!TextUtils.isEmpty(AD_UNIT_ID) && !TextUtils.equals(AD_UNIT_ID,StringDecoder.decode(new byte[]{},
                ""))){

        }else{
            return;
        }
        // Avoids replacing an ad that is loaded and can be shown right now.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The ad is stored but not shown; showing waits for the next foreground
                        // start or a direct showAdIfAvailable call.
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {

        try{
            // Requires both that no ad from any instance is on screen and that an ad and an
            // activity are available; otherwise a new load is requested instead.
            if (!isShowingAd && isAdAvailable()) {


                Log.d(TAG, StringDecoder.decode(new byte[]{},
                        ""));

                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {


                                Log.v(StringDecoder.decode(new byte[]{},
                                        ""), StringDecoder.decode(new byte[]{},
                                        ""));

                                // The ad must be cleared before fetchAd, because fetchAd returns
                                // early while an ad is still available.
                                appOpenAd = null;
                                isShowingAd = false;
                                fetchAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Dropping the ad that failed to show lets fetchAd start a fresh
                                // load instead of returning early.
                                appOpenAd = null;
                                fetchAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {


                                Log.v(StringDecoder.decode(new byte[]{},
                                        ""), StringDecoder.decode(new byte[]{},
                                        ""));
                                // Set when the ad actually appears, not when show is called, so
                                // the guard in showAdIfAvailable takes effect only once the ad is
                                // on screen.
                                isShowingAd = true;

                                // Reports the display to Analytics with value 0, an empty currency
                                // and creative id, and the unit id as both the placement name and
                                // the precision argument.
                                logAd(StringDecoder.decode(new byte[]{},
                                        ""),StringDecoder.decode(new byte[]{},
                                        ""), AD_UNIT_ID, StringDecoder.decode(new byte[]{},
                                        ""), StringDecoder.decode(new byte[]{},
                                        ""),0d,"","", StringDecoder.decode(new byte[]{},
                                        ""), AD_UNIT_ID);
                            }


                            @Override
                            public void onAdImpression() {
                                    Log.v(StringDecoder.decode(new byte[]{},
                                            ""), StringDecoder.decode(new byte[]{},
                                            ""));
                            }

                            @Override
                            public void onAdClicked() {
                                Log.v(StringDecoder.decode(new byte[]{},
                                        ""), StringDecoder.decode(new byte[]{},
                                        ""));
                                // Sends a report with the same shape as the display event on every
                                // click.
                                logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{},
                                        ""), AD_UNIT_ID,StringDecoder.decode(new byte[]{},
                                        ""), StringDecoder.decode(new byte[]{},
                                        ""), 0d, "", "", StringDecoder.decode(new byte[]{},
                                        ""), AD_UNIT_ID);
                            }


                        };

                // The callback is attached before show so that the display and dismissal events
                // above are received.
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);

            } else {

                Log.d(TAG, StringDecoder.decode(new byte[]{},
                        ""));
                fetchAd();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

            // Both start and resume update the target, so the ad is shown over whichever activity
            // came forward last.
            currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
            currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the reference, so destroying a background activity
        // leaves the current one in place.
        if (currentActivity == activity) currentActivity = null;
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ProcessLifecycleOwner sends ON_START when the app as a whole enters the foreground, not
        // for each activity, so this runs once per foreground transition.
        showAdIfAvailable();
        Log.d(TAG, StringDecoder.decode(new byte[]{},
                ""));
    }

    /**
     * Only logs; nothing is stopped or cleared when the app goes to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{},
                ""));
    }

    public void onAppForegrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{},
                ""));
    }

    /**
     * Passes all ten arguments to Analytics.logAd in the same order.
     */
    private void logAd(String networkName, String adUnit, String placementName, String adFormat, String adId, double value, String currency, String creativeId, String countryCode,
            String precision) {
        Analytics.logAd(networkName, adUnit, placementName, adFormat, adId, value, currency, creativeId, countryCode, precision);
    }
}
