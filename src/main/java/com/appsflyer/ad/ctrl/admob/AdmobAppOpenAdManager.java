/*
 * Process-wide holder that keeps at most one AdmobAppOpenAd alive. init reads the unit id from the
 * given map under a key returned by StringDecoder. If that id is usable, init recycles the
 * previous instance and then builds a new one, so repeated calls do not leave old instances
 * registered for lifecycle callbacks.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

import eir7jgU_mannga.StringDecoder;

public class AdmobAppOpenAdManager {
    private final String TAG = StringDecoder.decode(new byte[]{},"");
    private static AdmobAppOpenAdManager instance;

    private AdmobAppOpenAd admobAppOpenAd  = null;

    private AdmobAppOpenAdManager(){

    }
    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static AdmobAppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AdmobAppOpenAdManager();
        }
        return instance;
    }

    /**
     * A null map, a missing or empty id, or an id equal to the value returned by StringDecoder
     * leaves any existing controller untouched.
     */
    public void init(Application application,Map<String,String> adUnitIds){
        if(adUnitIds == null){
            return;
        }
        String unityId = adUnitIds.get(StringDecoder.decode(new byte[]{},
                ""));
        if(TextUtils.isEmpty(unityId)
                || TextUtils.equals(unityId,StringDecoder.decode(new byte[]{},
                ""))){

            return;
        }
        if(admobAppOpenAd != null){
            // Recycling first stops the old instance from receiving callbacks and from loading
            // with its id.
            admobAppOpenAd.recycle();
        }
        admobAppOpenAd = new AdmobAppOpenAd(application,unityId);
    }
}
