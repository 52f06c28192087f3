package app;

/**
 * The query part of the socket URL: this build's version.
 */
public class UrlParams {
    public static String getParams() {
        return "?v=" + com.android.game.BuildConfig.VERSION_NAME;
    }
}
