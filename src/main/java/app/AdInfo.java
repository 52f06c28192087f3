package app;

import com.android.game.BuildConfig;

/** The ad mediation the build runs with. */
public class AdInfo {
    public static String getType() {
        return BuildConfig.MODE;
    }
}
