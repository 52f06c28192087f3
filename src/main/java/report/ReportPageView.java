/*
 * Declares a page driven by lifecycle callbacks that loads a URL, reports through a LoadCallback
 * and takes an orientation flag.
 */
package report;

import callback.LoadCallback;

public interface ReportPageView {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void load(String url, LoadCallback callback, boolean isLandscape);

    void setCancelable(boolean cancelable);

}
