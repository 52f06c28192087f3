package ZensaDex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Store and browser openers and the JSON-to-map helper of the plugin bridge. */
public class BridgeUtils {

    /** A flat JSON object as a map of strings; null when the text is empty or no JSON object. */
    public static Map<String, String> parseJsonStrToMap(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Opens the store page of packageName; a non-empty code goes along as the install referrer. */
    public static void openStorePage(Activity activity, String packageName, String code) {
        Uri.Builder uri = new Uri.Builder().scheme("market").authority("details")
                .appendQueryParameter("id", packageName);
        if (!TextUtils.isEmpty(code)) {
            uri.appendQueryParameter("referrer", code);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Opens url in the browser. */
    public static void openBrowser(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
