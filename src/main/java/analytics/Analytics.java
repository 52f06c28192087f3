/*
 * Static entry point for collecting analytics and ad events. init stores the app key, starts a
 * SessionTracker whose callbacks log session events, and creates a local or remote delegate. Most
 * public logging methods then check for that delegate, build a payload object and pass it through
 * dispatch to delegate.track with a decoded key and an async flag. The static delegate field is
 * the shared state: until init sets it, most calls log an error and drop their input. The login
 * methods validate their arguments on the caller's thread, then post preference writes to the
 * AppContext handler and notify the delegate after those writes.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import crypto.StringCrypto;
import events.AdEvent;
import payload.JsonPayload;
import payload.TypeTargetPair;
import payload.EmptyPayload;
import payload.NameObjectPair;
import payload.KeyIntValuePair;
import payload.NameMapPair;
import payload.NameValueItem;
import payload.NameValuePair;
import payload.TypeValuePair;
import filter.EventFilter;
import lifecycle.LifecycleCallback;
import PelroDor.SessionTracker;
import storage.Storage;
import RenraBex.SharedPrefsHelper;
import SoltaTro.UserStore;
import report.AppContext;
import report.ReportFlags;
import common.DebugLog;

/**
 * Analytics is the main class which exposes the class methods needed to collect data
 */
public class Analytics {

    /**
     * Used as the log tag by every Log and DebugLog call in the class, and decoded once when the
     * class loads.
     */
    private static String TAG = StringCrypto.decrypt(new byte[] {}, "");

    /**
     * Stays null until init creates a LocalDelegate or RemoteDelegate. A non-null value is what
     * lets events through and what makes a second init call stop right after AppContext.init. If
     * creating the delegate throws, the field stays null and a later init call repeats the whole
     * setup.
     */
    private static AnalyticsDelegate delegate;

    /**
     * Any exception from util.EventTracker.track is printed and swallowed, so a failure there
     * never aborts the logging call that invoked it.
     */
    private static void trackEvent(final String firebaseEventName) {
        try {
            util.EventTracker.track(firebaseEventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Init function.
     * @param application Context
     **/
    public static void init(Application application) {
        // A null or empty key from SdkConfig is replaced by a decoded fallback before the
        // two-argument init runs.
        String defKey = SdkConfig.getDefaultKey();
        if (TextUtils.isEmpty(defKey)) defKey = StringCrypto.decrypt(new byte[] {}, "");
            init(application, defKey);
    }

    /**
     * Init function.
     * @param application Context
     * @param appKey Application App Key
     **/
    public static void init(Application application, final String appKey) {
        // Runs before the delegate check, so every init call refreshes the context, even a repeat
        // call that returns on the next line.
        AppContext.init(application);

        if (delegate != null) return;

        // The key is stored in SdkConfig before any delegate exists or any event is logged.
        SdkConfig.setAppKey(appKey);

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + appKey);

        // Records System.currentTimeMillis() under a decoded preference key on each first-time
        // initialisation.
        SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""), System.currentTimeMillis());

        try {
            // Initialize LifecycleTracker
            final SessionTracker tracker = new SessionTracker();
            // The tracker starts before the delegate is created. Callbacks that fire in that gap
            // see a null delegate: onForeground does nothing, and onBackground makes onPause log
            // an error.
            tracker.start(application, new LifecycleCallback() {
                @Override
                public void onForeground() {
                    if (delegate != null) {
                        delegate.onForeground();
                    }
                }

                @Override
                public void onBackground() {
                    // Backgrounding is routed through onPause, which reaches delegate.onPause only
                    // when a delegate exists.
                    onPause();
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onSessionStart(String sessionName, long sessionStartTs, long sessionID) {
                    try {
                        // Stores an empty map together with the session id. The (int) cast keeps
                        // only the low 32 bits of the long id.
                        Storage.store(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""), new HashMap<String, Object>(), (int)sessionID);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onSessionEnd(String sessionName, long sessionStartTs, long sessionID, long sessionDuration) {
                    try {
                        // Stores an empty map together with the session duration cast to int,
                        // before the removal and the summary event below.
                        Storage.store(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""), new HashMap<String, Object>(), (int)sessionDuration);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        // A failure here is ignored without output, so the summary event below is
                        // still built.
                        Storage.remove(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""));
                    } catch (Exception e) {
                    }

                    try {
                        // Builds the end-of-session event from the name, the start timestamp, the
                        // id and the duration divided by 1000 as a double; for example, 90500
                        // becomes 90.5. The JSON is wrapped in a map under one decoded key and
                        // logged with async true and checkFilter false, so EventFilter cannot drop
                        // it. It is still dropped if no delegate exists yet.
                        final Map<String, Object> sessData = new HashMap<String, Object>();
                        final JSONObject sessionDetails = new JSONObject();
                        sessionDetails.put(StringCrypto.decrypt(new byte[] {}, ""), sessionName);
                        sessionDetails.put(StringCrypto.decrypt(new byte[] {}, ""), sessionStartTs);
                        sessionDetails.put(StringCrypto.decrypt(new byte[] {}, ""), sessionID);
                        sessionDetails.put(StringCrypto.decrypt(new byte[] {}, ""), ((double)sessionDuration / 1000));
                        sessData.put(StringCrypto.decrypt(new byte[] {}, ""), (sessionDetails));
                        logEvent(StringCrypto.decrypt(new byte[] {}, ""), sessData, true, false);

                        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + ((double)sessionDuration / 1000));
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onSessionDetail(String sessionName, long start, String duration, long timeNow, long timeNow2) {
                }
            });
        }catch (Exception ex){
        }

        // CREATE DELEGATE
        try {
            // SdkConfig decides the delegate type. An exception here is swallowed and leaves
            // delegate null, which silences all later logging.
            if (isLocalMode()) {
                delegate = new LocalDelegate();
                Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + appKey);
            }
            else {
                delegate = new RemoteDelegate();
                Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + appKey);
            }
        }catch (Exception ex){
        }

        try {
            // Double-brace initialisation creates an anonymous HashMap subclass holding two
            // decoded entries. The map is logged synchronously (async false) with the filter
            // skipped.
            HashMap<String, Object> bundle = new HashMap<String, Object>() {{ put(StringCrypto.decrypt(new byte[] {}, ""), StringCrypto.decrypt(new byte[] {}, "")); put(StringCrypto.decrypt(new byte[] {}, ""), StringCrypto.decrypt(new byte[] {}, "")); }};
            logEvent(StringCrypto.decrypt(new byte[] {}, ""), bundle, false, false);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // This startup event has a null value map, async true and no filter check. Unlike its
        // neighbours it is not wrapped in try, so an exception from the delegate reaches init's
        // caller.
        logEvent(StringCrypto.decrypt(new byte[] {}, ""), null, true, false);

        try {
            // Removes a decoded storage key once the startup events have been handed to the
            // delegate. A failure is only printed.
            Storage.remove(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""));
            Log.v(TAG, StringCrypto.decrypt(new byte[] {}, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Log an ad event
     **/
    public static void logAd(final String networkName, final String adUnit, final String placementName, final String adFormat, final String adId, double value) {
        // Passes null for currency, creativeId, countryCode and precision. With ten arguments, the
        // call resolves to the double overload that reports without an auction id.
        logAd(networkName, adUnit, placementName, adFormat, adId, value, null, null, null, null);
    }

    /**
     * Log an ad event
     **/
    public static void logAd(final String networkName, final String adUnit, final String placementName, final String adFormat, final String adId, float value) {
        // The float value widens to double in this call, so it ends up in the same ten-argument
        // double overload.
        logAd(networkName, adUnit, placementName, adFormat, adId, value, null, null, null, null);
    }

    /**
     * Log an ad event
     **/
    public static void logAd(final String networkName, final String adUnit, final String placementName, final String adFormat, final String adId, double value, String currency, String creativeId, String countryCode, String precision) {
        // Without a delegate, the ad is neither reported as JSON nor dispatched.
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + networkName + StringCrypto.decrypt(new byte[] {}, "") + adUnit + StringCrypto.decrypt(new byte[] {}, "") + adId + StringCrypto.decrypt(new byte[] {}, "") + value);

        // adUnit fills reportAd's placement parameter. placementName and adFormat reach only the
        // AdEvent, and the auction id and raw value are null here.
        reportAd(adUnit,adId,value, currency, creativeId, countryCode, precision,null,null);

        // Each logged ad causes two delegate.track calls: the synchronous JSON from reportAd, then
        // this AdEvent through the two-argument dispatch, which uses async true.
        dispatch(StringCrypto.decrypt(new byte[] {}, ""), new AdEvent(networkName, adUnit, placementName, adFormat, adId, value, currency, creativeId, countryCode, precision));
    }

    /**
     * Log an ad event
     **/
    public static void logAd(final String networkName, final String adUnit, final String placementName, final String adFormat, final String adId, double value, String currency, String creativeId, String countryCode, String precision, String auctionId, String rawValue) {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + networkName + StringCrypto.decrypt(new byte[] {}, "") + adUnit + StringCrypto.decrypt(new byte[] {}, "") + adId + StringCrypto.decrypt(new byte[] {}, "") + value +
                StringCrypto.decrypt(new byte[] {}, "") + currency +
                StringCrypto.decrypt(new byte[] {}, "") + auctionId
        );

        // Same as the shorter overload, but the auction id and raw value reach both the JSON
        // report and the AdEvent.
        reportAd(adUnit,adId,value,currency,creativeId,countryCode,precision,auctionId,rawValue);

        dispatch(StringCrypto.decrypt(new byte[] {}, ""), new AdEvent(networkName, adUnit, placementName, adFormat, adId, value, currency, creativeId, countryCode, precision, auctionId, rawValue));
    }

    // Sends the ad details as a JSON event
    private static void reportAd(String placement, String adId, double value, String currency, String creativeId,
                                 String countryCode, String precision, String auctionId, String rawValue){
        // Any exception is caught at the end, so a bad report never stops the AdEvent dispatch
        // that follows in logAd.
        try {
            JSONObject obj = new JSONObject();

            String category = StringCrypto.decrypt(new byte[] {},"");
            String action = StringCrypto.decrypt(new byte[] {},"");

            JSONObject eventInfo = new JSONObject();
            // org.json's put with a null value removes the key, so null fields such as currency or
            // auctionId are left out of eventInfo instead of being written as null.
            eventInfo.put(StringCrypto.decrypt(new byte[] {},""), adId);
            eventInfo.put(StringCrypto.decrypt(new byte[] {},""), placement);
            eventInfo.put(StringCrypto.decrypt(new byte[] {},""), currency);
            eventInfo.put(StringCrypto.decrypt(new byte[] {},""), creativeId);
            eventInfo.put(StringCrypto.decrypt(new byte[] {},""), countryCode);
            eventInfo.put(StringCrypto.decrypt(new byte[] {},""), precision);
            // JSONObject.put(String, double) throws JSONException for NaN or infinite values. The
            // catch below then drops the whole report.
            eventInfo.put(StringCrypto.decrypt(new byte[] {},""), value);
            eventInfo.put(StringCrypto.decrypt(new byte[] {},""), auctionId);
            eventInfo.put(StringCrypto.decrypt(new byte[] {},""), rawValue);

            obj.put(StringCrypto.decrypt(new byte[] {},""), category);
            obj.put(StringCrypto.decrypt(new byte[] {},""), eventInfo);

            // Sent through sendJson with async false, which runs its own delegate check.
            sendJson(action,obj);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Log a keyed event with an integer value
     **/
    public static void track(String eventName, int eventValue) {
        // Defaults to a synchronous dispatch.
        track(eventName, eventValue, false);
    }

    /**
     * Log a keyed event with an integer value
     **/
    public static void track(String eventName, int eventValue, boolean async) {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + eventName);

        // The name is logged before this emptiness check, so a dropped call still shows up in the
        // verbose log.
        if(TextUtils.isEmpty(eventName)) return;
        dispatch(StringCrypto.decrypt(new byte[] {}, ""), new KeyIntValuePair(eventName ,eventValue), async);

        // Every non-empty tracked name is also forwarded to trackEvent, after the delegate has
        // received it.
        trackEvent(eventName);
    }

    /**
     * Log an event
     * @param eventName Event name
     * @param eventValue Event value
     **/
    public static void logEvent(String eventName, String eventValue) {
        // Defaults to a synchronous dispatch.
        logEvent(eventName, eventValue, false);
    }

    /**
     * Log an event
     * @param eventName Event name
     * @param eventValue Event value
     **/
    public static void logEvent(String eventName, String eventValue, boolean async) {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + eventName);

        if(TextUtils.isEmpty(eventName)) return;
        dispatch(StringCrypto.decrypt(new byte[] {}, ""), new NameValuePair(eventName ,eventValue), async);

        // Only names ending with a decoded suffix are also forwarded to trackEvent; other names go
        // only to the delegate.
        if(eventName.endsWith(StringCrypto.decrypt(new byte[] {}, ""))) {
            trackEvent(eventName);
        }
    }

    /**
     * Log an event with a value map
     **/
    public static void logEvent(String eventName, Map<String, Object> eventValue) {
        // Defaults to async false and, through the next overload, to the filter check.
        logEvent(eventName, eventValue, false);
    }

    /**
     * Log an event with a value map
     **/
    public static void logEvent(String eventName, Map<String, Object> eventValue, boolean async) {
        // Public callers get the filter by default. Internal session and startup events pass false
        // to skip it.
        logEvent(eventName, eventValue, async, /*checkFilter*/true);
    }

    /**
     * Log an event with a value map
     * @param checkFilter whether the event filter is checked first
     **/
    public static void logEvent(String eventName, Map<String, Object> eventValue, boolean async,
                                boolean checkFilter) {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, ""));

        if(TextUtils.isEmpty(eventName)) return;

        // The filter sees both the name and the value map. A rejected event is logged verbosely
        // and never reaches the delegate.
        if(checkFilter && !EventFilter.getInstance().isAllowed(eventName, eventValue)) {
            Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + eventName);
            return;
        }

        dispatch(StringCrypto.decrypt(new byte[] {}, ""), new NameMapPair(eventName ,eventValue), async);

    }

    /**
     * Log an event with a JSON value
     **/
    public static void logJson(String eventName, JSONObject eventValue) {
        // Has no delegate check of its own and relies on the one in sendJson. The wrapper always
        // carries the name, and the value only when it is non-null.
        try{
            JSONObject eventJSONObj = new JSONObject();
            eventJSONObj.put(StringCrypto.decrypt(new byte[] {}, ""), eventName);

            if(eventValue!=null)
                eventJSONObj.put(StringCrypto.decrypt(new byte[] {}, ""), eventValue);

            // Sent synchronously, because the two-argument sendJson passes async false.
            sendJson(StringCrypto.decrypt(new byte[] {}, ""), eventJSONObj);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Dispatch a JSON object
     **/
    public static void sendJson(String eventAction, final JSONObject eventValue) {
        // Defaults to a synchronous dispatch.
        sendJson(eventAction, eventValue, false);
    }

    /**
     * Dispatch a JSON object
     **/
    public static void sendJson(String eventAction, final JSONObject eventValue, boolean async) {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, ""));
        // Unlike the name-based methods, there is no emptiness check on eventAction and no filter
        // check before dispatch.
        dispatch(StringCrypto.decrypt(new byte[] {}, ""), new NameObjectPair(eventAction , eventValue), async);
    }

    /**
     * Dispatch a string value if the event filter allows it
     **/
    public static void sendString(String eventAction, final String eventValue) {
        sendString(eventAction, eventValue, false);
    }

    /**
     * Dispatch a string value if the event filter allows it
     **/
    public static void sendString(String eventAction, final String eventValue, boolean async) {
        if(delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, ""));

        // An empty action is dropped before the filter is consulted.
        if(TextUtils.isEmpty(eventAction)) return;

        // The filter receives the raw string value here instead of a map.
        if(!EventFilter.getInstance().isAllowed(eventAction, eventValue)) {
            Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + eventAction);
            return;
        }

        dispatch(StringCrypto.decrypt(new byte[] {}, ""), new TypeTargetPair(eventAction , eventValue), async);
    }

    /**
     * Parse the value as JSON and dispatch it
     **/
    public static void logJsonString(String eventAction, String eventValue) {
        logJsonString(eventAction, eventValue, false);
    }

    /**
     * Parse the value as JSON and dispatch it
     **/
    public static void logJsonString(String eventAction, String eventValue, boolean async) {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, ""));
        try {
            // Malformed text makes the JSONObject constructor throw. The exception is caught and
            // printed, so the event is dropped silently for the caller.
            sendJson(eventAction , new JSONObject(eventValue), async);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log a key/value pair
     **/
    public static void logPair(String eventName, String eventValue) {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + eventName);

        if(TextUtils.isEmpty(eventName)) return;
        // logPair has no async parameter and always dispatches asynchronously.
        dispatch(StringCrypto.decrypt(new byte[] {}, ""), new NameValueItem(eventName, eventValue), true);
    }

    /**
     * Log a key/value pair
     **/
    public static void logValue(String eventName, String eventValue) {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + eventName);

        if(TextUtils.isEmpty(eventName)) return;
        // Like logPair, this always dispatches asynchronously; only the payload type differs.
        dispatch(StringCrypto.decrypt(new byte[] {}, ""), new TypeValuePair(eventName, eventValue), true);
    }

    /**
     * Flush any pending events immediately
     **/
    public static void flush() {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, ""));

        // Asks for a flush by sending an EmptyPayload through the normal track path with async
        // true. flushEvents below instead calls the delegate directly and returns silently when
        // there is no delegate.
        dispatch(StringCrypto.decrypt(new byte[] {}, ""), new EmptyPayload(), true);
    }

    /**
     * Hand an event to the delegate
     **/
    private static void dispatch(String key, JsonPayload event) {
        // This internal overload defaults to async true, while most public overloads default to
        // false.
        dispatch(key, event, true);
    }
    /**
     * Hand an event to the delegate
     **/
    private static void dispatch(String key, JsonPayload event, boolean async) {
        // Last guard before the delegate, reached only by callers that skipped or passed their own
        // check.
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        delegate.track(key, event, async);
    }

    /**
     * Flush any pending events of the delegate
     **/
    public static void flushEvents() {
        // Returns without logging anything when init has not run.
        if (delegate == null) return;

        delegate.flushEvents();
    }

    /**
     * Store the logged-in user and the service address
     **/
    public static void onLogin(final long userId, final String token, final String serviceBaseURL) {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        // Validated on the caller's thread before anything is posted. The user id must be
        // positive, and the token and URL must be non-empty.
        if(userId<=0 || TextUtils.isEmpty(token) || TextUtils.isEmpty(serviceBaseURL)) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, ""));

        // The writes run later on the AppContext handler, and delegate.onUserChanged is called
        // only after all four preferences are committed.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                DebugLog.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + userId + StringCrypto.decrypt(new byte[] {}, "") + serviceBaseURL);

                String serviceURL = serviceBaseURL;
                // Removes one trailing slash, so "base/" becomes "base" and "base//" becomes
                // "base/". The emptiness check above guarantees that charAt has a character to
                // read.
                if (serviceBaseURL.charAt(serviceBaseURL.length() - 1) == '/')
                    serviceURL = serviceBaseURL.substring(0, serviceBaseURL.length() - 1);

                // String.replace substitutes every literal occurrence, not a regex match. One
                // decoded substring is removed, then a second one is replaced by a third.
                serviceURL = serviceURL.replace(StringCrypto.decrypt(new byte[] {}, ""), "");
                serviceURL = serviceURL.replace(StringCrypto.decrypt(new byte[] {}, ""), StringCrypto.decrypt(new byte[] {}, ""));
                DebugLog.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + serviceURL);

                SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""), serviceURL);
                // The user id is stored twice, as a long here and as a string on the next line,
                // under different decoded keys.
                SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""), userId);
                SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""), "" + userId);
                SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""), token);
                delegate.onUserChanged();

            }
        });
    }

    /**
     * Store the logged-in user and the service address
     * @param serviceUserID
     * @param serviceBaseURL
     **/
    public static void onLoginSuccess(final String serviceUserID, final String serviceBaseURL) {
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        // No numeric check is done here; any non-empty id string is accepted.
        if(TextUtils.isEmpty(serviceUserID) || TextUtils.isEmpty(serviceBaseURL)) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, ""));

        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                DebugLog.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + serviceUserID + StringCrypto.decrypt(new byte[] {}, "") + serviceBaseURL);

                String serviceURL = serviceBaseURL;
                if (serviceBaseURL.charAt(serviceBaseURL.length() - 1) == '/')
                    serviceURL = serviceBaseURL.substring(0, serviceBaseURL.length() - 1);

                SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""), serviceURL);
                DebugLog.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + serviceBaseURL);

                // The preference writes finish before onUserChanged, so the delegate can read the
                // new values.
                SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""), serviceUserID);
                delegate.onUserChanged();

                try {
                    // Stores the untrimmed base URL, not serviceURL, after the delegate has been
                    // notified. A failure is only printed.
                    Storage.store(AppContext.getContext(), StringCrypto.decrypt(new byte[] {}, ""), serviceBaseURL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Enable or disable tracking
     *
     * @param enabled Should enable tracking
     **/
    public static void setEnabled(boolean enabled) {
        // The requested value is logged before the null check, so the message appears even when
        // the call is dropped.
        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, "") + enabled);
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        delegate.setEnabled(enabled);
    }

    /**
     * Set the debug flag
     **/
    public static void setDebug(boolean enabled) {
        // Only sets a static flag, so it works before init.
        ReportFlags.debug = enabled;
    }

    /**
     * Returns silently when there is no delegate, whereas onPause logs an error.
     */
    private static void onResume() {
        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, ""));
        if (delegate == null) {
            return;
        }

        delegate.onResume();
    }

    /**
     * Called from the tracker's onBackground callback.
     */
    private static void onPause() {
        Log.v(TAG, StringCrypto.decrypt(new byte[] {}, ""));
        if (delegate == null) {
            Log.e(TAG, StringCrypto.decrypt(new byte[] {}, ""));
            return;
        }

        delegate.onPause();
    }

    public static boolean isLocalMode() {
        // init reads the same setting to choose between LocalDelegate and RemoteDelegate.
        return SdkConfig.isLocalMode();
    }

    public static void setCachedUid(String uid) {
        // Writes the uid to preferences through AppContext's context, without checking the
        // delegate.
        SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), StringCrypto.decrypt(new byte[] {},""),uid);
    }

    public static String getCachedUid() {
        // Returns "" when no uid has been cached.
        return SharedPrefsHelper.getByKey(AppContext.getContext(), StringCrypto.decrypt(new byte[] {},""), "");
    }

    public static String getUid() {
        // Reads from UserStore, which is separate from the uid cached in preferences above.
        return UserStore.getUid();
    }

    public static void setFlag(boolean enabled) {
    }

    public static void init() {
    }

}
