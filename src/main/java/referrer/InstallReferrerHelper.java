/*
 * Reads the Play install referrer and, when one is present, forwards selected query parameters to
 * an event tracker, logs the referrer to analytics, stores it in shared preferences and passes it
 * to an optional callback. init opens an asynchronous connection whose listener does the lookup
 * and then closes the connection. A service disconnect instead drives the retry loop. The single
 * instance holds the client, callback and pending retry task, while the found flag, retry counter
 * and handler are static. Later launches can read or re-log the stored value without reconnecting.
 */
package referrer;

import analytics.Analytics;

import util.EventTracker;
import RenraBex.SharedPrefsHelper;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import report.AppContext;

public class InstallReferrerHelper {
    public static String TAG = strings.StringDecoder.decode(new byte[] {}, "");
    private InstallReferrerClient referrerClient;
    /**
     * Static and never reset, so this flag and the retry count below carry across every init call
     * for the life of the process.
     */
    private static boolean hasReferrer = false;
    private static int retryCount = 0;
    private ReferrerCallback callback;
    /**
     * Created when the class loads, so it uses that thread's looper; it runs only the delayed
     * retries.
     */
    private static final Handler handler = new Handler();
    /**
     * One retry task is reused across delayed attempts so that removeCallbacks can cancel
     * whichever post is pending.
     */
    private Runnable runnable = null;

    private InstallReferrerHelper() {
    }

    /**
     * The JVM builds INSTANCE lazily on first getInstance call, and class initialisation makes
     * that single construction thread-safe.
     */
    private static class Holder {
        private static final InstallReferrerHelper INSTANCE = new InstallReferrerHelper();
    }

    public static InstallReferrerHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void init(final Context context) {
        // A restricted context gets no connection, so no listener runs and no retries are
        // scheduled.
        if (context.isRestricted())
            return;
        // Each call, including every retry, replaces the previous client with a new one.
        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        Log.v(strings.StringDecoder.decode(new byte[] {}, ""), strings.StringDecoder.decode(new byte[] {}, ""));
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            // When both timestamps are zero or below, there is no real referrer;
                            // break skips handling but still reaches endConnection.
                            if (response.getInstallBeginTimestampSeconds() <= 0 && response.getReferrerClickTimestampSeconds() <= 0) {
                                break;
                            }
                            String referrerUrl = response.getInstallReferrer();
                            Log.v(strings.StringDecoder.decode(new byte[] {}, ""), strings.StringDecoder.decode(new byte[] {}, "") + referrerUrl);
                            if (!TextUtils.isEmpty(referrerUrl)) {
                                handleReferrer(context.getApplicationContext(), referrerUrl);
                                // An empty referrer leaves this false, so a later disconnect keeps
                                // retrying.
                                hasReferrer = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        Log.v(strings.StringDecoder.decode(new byte[] {}, ""), strings.StringDecoder.decode(new byte[] {}, ""));
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection could not be established.
                        Log.v(strings.StringDecoder.decode(new byte[] {}, ""), strings.StringDecoder.decode(new byte[] {}, ""));
                        break;
                }

                // Reached for every response code, including unlisted ones, so each finished setup
                // closes its connection.
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(strings.StringDecoder.decode(new byte[] {}, ""), strings.StringDecoder.decode(new byte[] {}, ""));

                if (referrerClient != null) {
                    referrerClient.endConnection();
                }

                // Reconnect at once while no referrer was found, then retry every 3 minutes up to a total cap; stop once one was found
                if (!hasReferrer && retryCount < 100) {
                    retryCount++;
                    init(context.getApplicationContext());
                } else {
                    retryCount++;
                    if (hasReferrer || retryCount >= 120) {
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                            runnable = null;
                        }
                        return;
                    }
                    if (runnable == null) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                init(context.getApplicationContext());
                            }
                        };
                    }
                    // Posts happen with the counter at 101 through 119, so there are at most 19
                    // delayed attempts, three minutes apart.
                    handler.postDelayed(runnable, 3 * 60 * 1000);
                }
            }
        });
    }

    /**
     * Only referrers handled after this is set reach the callback; an earlier one must be read
     * through getInstallReferrer.
     */
    public void setCallback(ReferrerCallback callback) {
        this.callback = callback;
    }

    public String getInstallReferrer() {
        // Falls back to an empty string when nothing has been stored yet.
        return SharedPrefsHelper.getByKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[] {}, ""), "");
    }

    /**
     * Re-sends the saved referrer to analytics and does nothing when none was saved.
     */
    public void trackStoredReferrer() {
        String referrerUrl = getInstallReferrer();
        if (!TextUtils.isEmpty(referrerUrl)) {
            trackReferrer(referrerUrl);
        }
    }

    private void trackReferrer(String referrerUrl) {
        try {
            Analytics.logEvent(strings.StringDecoder.decode(new byte[] {}, ""), referrerUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleReferrer(Context context, String referrerUrl) {
        // Parsing failures are swallowed so that analytics, storage and the callback still run
        // afterwards.
        try {
            parseAndForwardParams(context, referrerUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        trackReferrer(referrerUrl);

        // Saved before the callback runs, in the same order on every handled referrer.
        SharedPrefsHelper.putAndCommitKey(context, strings.StringDecoder.decode(new byte[] {}, ""), referrerUrl);

        if (callback != null)
            callback.onReferrer(referrerUrl);
    }

    private void parseAndForwardParams(final Context context, String referrerUrl) {
        // The raw referrer is a bare query string, so a prefix built around the package name is
        // placed in front of it so that Uri.parse can read its query parameters.
        referrerUrl = strings.StringDecoder.decode(new byte[] {}, "") + context.getPackageName() + strings.StringDecoder.decode(new byte[] {}, "") + referrerUrl;

        Uri uri = Uri.parse(referrerUrl);

        List<String> targetParamNames = Arrays.asList(strings.StringDecoder.decode(new byte[] {}, ""), strings.StringDecoder.decode(new byte[] {}, ""),
                strings.StringDecoder.decode(new byte[] {}, ""),
                strings.StringDecoder.decode(new byte[] {}, ""),
                strings.StringDecoder.decode(new byte[] {}, ""));

        // LinkedHashMap keeps the list's order for the log lines and the event; a name listed
        // twice only overwrites its own entry.
        Map<String, String> paramMap = new LinkedHashMap<>();
        for (String paramName : targetParamNames) {
            putQueryParam(uri, paramName, paramMap);
        }

        for (Map.Entry<String, String> e : paramMap.entrySet()) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, "") + e.getKey() + strings.StringDecoder.decode(new byte[] {}, "") + e.getValue());
        }

        // Sent even when no parameter was found, in which case the map is empty.
        EventTracker.log(context, strings.StringDecoder.decode(new byte[] {}, ""), paramMap);
    }

    private void putQueryParam(Uri uri, String paramName, Map<String, String> paramMap) {
        // getQueryParameter returns the first decoded value for the name, or null when the name is
        // absent; isEmpty rejects both null and empty, so those names are left out.
        String value = uri.getQueryParameter(paramName);

        if (!TextUtils.isEmpty(value))
            paramMap.put(paramName, value);

    }

}
