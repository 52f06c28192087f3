/*
 * Records each AdCallback call as a short string so a test can check the whole sequence with one
 * equality check. Shown, closed and rewarded events carry their placement after a colon; loaded,
 * failed and clicked do not.
 */
package com.appsflyer.ad;

import java.util.ArrayList;
import java.util.List;

/** Records the AdCallback events in order. */
class RecordingCallback implements AdCallback {
    /**
     * A plain ArrayList that the tests read only after the callbacks they expect have run.
     */
    final List<String> events = new ArrayList<>();

    public void onAdLoaded(String p) { events.add("loaded"); }
    public void onAdLoadFailure(String p) { events.add("failed"); }
    public void onAdShown(String p) { events.add("displayed:" + p); }
    public void onAdClicked(String p) { events.add("clicked"); }
    public void onAdClosed(String p) { events.add("closed:" + p); }
    public void onAdRewarded(String p) { events.add("rewarded:" + p); }
}
