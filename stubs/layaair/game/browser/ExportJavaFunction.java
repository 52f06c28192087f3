// Stand-in for the LayaAir/LayaNative engine's ExportJavaFunction (the engine is not rebuilt): CallBackToJS logs
// what would reach the game's scripts and keeps the last answer per callback.
package layaair.game.browser;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExportJavaFunction {
    private static final String TAG = "ExportJavaFunction";
    public static final Map<Object, Object> lastAnswers = new LinkedHashMap<>();

    public static synchronized void CallBackToJS(Object callback, String method, Object value) {
        Log.i(TAG, "CallBackToJS " + callback + "." + method + " <- " + value);
        lastAnswers.put(callback, value);
    }
}
