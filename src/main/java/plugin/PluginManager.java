/*
 * Keeps one process-wide instance that links a host activity to the app state, an ad plugin
 * delegate and an overlay, and passes Android activity lifecycle events on to SdkManager and,
 * while SdkSwitches allows it, to NetOptCtrl. init stores the activity and callback, but the
 * lifecycle methods act on whatever activity they receive. Resume and pause toggle
 * AppState.foreground, and the first resume also sets up the ads. code and message form a status
 * pair written by set and read through the getters.
 */
package plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.netopt.netopt.NetOptCtrl;

import CyvoRio.AdPluginManager;
import CyvoRio.PluginCallback;
import core.AppState;
import sdk.SdkManager;

public class PluginManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static PluginManager instance = new PluginManager();

    public static PluginManager getInstance(){
        return instance;
    }

    private PluginManager() {

    }

    public Activity activity = null;

    public boolean initialized = false;

    /**
     * Once true it stays true for the life of the process, even if the ad setup threw.
     */
    private boolean adsInitialized = false;

    public boolean ready = false;

    public int code = 0;

    public String message = "";

    public Activity getActivity(){
        return activity;
    }

    /**
     * type is accepted but not stored; only code and message are kept.
     */
    public void set(int code, String type, String message){
        this.code = code;
        this.message = message;
    }

    public int getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }

    /**
     * AppState is set up first and the callback is handed to AdPluginManager before the overlay
     * attaches to container; initialized is set before that attach, so it reads true even if the
     * last step throws.
     */
    public void init(Activity activity, PluginCallback ext, ViewGroup container) {
        AppState.init(activity);
        AdPluginManager.getInstance().setDelegate(ext);
        this.activity = activity;
        initialized = true;
        overlay.OverlayManager.getInstance().attach(activity, container);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SdkManager.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    public void onActivityStarted(Activity activity) {
        // NetOptCtrl gets only start, resume, destroy and result events, and only while its switch
        // is on; stop and pause never reach it.
        if(lanteRel.SdkSwitches.isNetOptEnabled()){
            NetOptCtrl.getInstance().onActivityStarted(activity);
        }
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        // Set before the ads and SDK run, so anything they do on resume already sees the app as in
        // the foreground.
        AppState.foreground = true;
        Log.v(text.StringDecoder.decode(new byte[]{},""), text.StringDecoder.decode(new byte[]{},"")+activity.getClass().getSimpleName());
        // The ads are set up once, on the first resumed activity.
        if (!adsInitialized) {
            // The window's content view serves as the ad container; any Exception is printed and
            // swallowed so the rest of resume still runs, and the flag below is set anyway, so a
            // failed setup is not retried.
            try {
                ads.AdManager.getInstance().init(
                        activity,
                        (ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            adsInitialized = true;
        }
        SdkManager.getInstance().onActivityResumed(activity);
        if(lanteRel.SdkSwitches.isNetOptEnabled()){
            NetOptCtrl.getInstance().onActivityResumed(activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        AppState.foreground = false;
        SdkManager.getInstance().onActivityPaused(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        SdkManager.getInstance().onActivityDestroyed(activity);
        if(lanteRel.SdkSwitches.isNetOptEnabled()){
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
        }
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        if(lanteRel.SdkSwitches.isNetOptEnabled()){
            NetOptCtrl.getInstance().onActivityResult(context, requestCode, resultCode, data);
        }
    }

    /**
     * Result hook that carries an event type plus a string of parameters.
     */
    public interface Callback {
        void onResult(String type, String params);
    }

}
