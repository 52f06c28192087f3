/*
 * Static helpers that share no state except one lazily created SharedPreferences instance. The
 * helpers cover typed key-value storage in that instance and network and environment checks: the
 * active network type, system proxy properties, network interface names and the debuggable flag.
 * They also launch other installed apps, read manifest metadata, make blocking HTTP requests with
 * five-second timeouts, URL-encode strings and make a percentage random draw. The HTTP helpers
 * connect and read on the calling thread, so they belong off the UI thread.
 */
package billing;

import decoder.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

public class AppUtils {
    /**
     * Cached after the first call, so the file name comes from whichever Context arrives first and
     * later contexts only reach this cached instance.
     */
    private static SharedPreferences sharedPreferences;

    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            // The file name is the package name plus a decoded suffix, and mode 0 keeps the file
            // private to the app.
            sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + StringDecoder.decode(new byte[]{}, ""), 0);
        }
        return sharedPreferences;
    }

    /**
     * Each put overload returns silently on a null context and writes with commit(), which blocks
     * until the value is stored, so a read straight after sees it.
     */
    public static void putAndCommitKey(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, float value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, java.lang.String value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Each get overload returns defValue for a null context, a missing key or a key stored under
     * another type, e.g. getByKey(ctx, "k", 0) after a string was put under "k" yields 0.
     */
    public static int getByKey(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        try { return getSharedPreferences(context).getInt(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    public static float getByKey(Context context, String key, float defValue) {
        if (context == null) {
            return defValue;
        }
        try { return getSharedPreferences(context).getFloat(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    public static long getByKey(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        }
        try { return getSharedPreferences(context).getLong(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    public static java.lang.String getByKey(Context context, String key, java.lang.String defValue) {
        if (context == null) {
            return defValue;
        }
        try { return getSharedPreferences(context).getString(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    /**
     * defValue must not be null, because getBoolean takes a primitive and unboxing null throws.
     */
    public static Boolean getByKey(Context context, String key, Boolean defValue) {
        if (context == null) {
            return defValue;
        }
        try { return getSharedPreferences(context).getBoolean(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    /**
     * Rounds dp times screen density to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5,
     * which rounds to 28.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Null or empty input gives an empty string; otherwise every match of the decoded regular
     * expression becomes a space and the ends are trimmed.
     */
    public static String removeNotAnsii(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s.replaceAll(StringDecoder.decode(new byte[]{}, ""), " ").trim();
    }

    public static String getNetString(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (cm == null) {
            return "";
        }
        // With an active network, Wi-Fi and non-mobile types each map to a decoded constant, and
        // mobile returns its cleaned extra info unless that is null or empty; with no active
        // network another decoded constant is returned.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.decode(new byte[]{}, "");
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                String name = info.getExtraInfo();
                if (name != null)
                    name = removeNotAnsii(name);
                return TextUtils.isEmpty(name) ? StringDecoder.decode(new byte[]{}, "") : name;
            } else {
                return StringDecoder.decode(new byte[]{}, "");
            }
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean isProxy() {//判断手机是否有代理
        // Reads four system properties whose names are decoded at run time and reports true if any
        // is set, even to an empty value.
        Properties prop = System.getProperties();
        String firstProperty = prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String secondProperty =
                prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String thirdProperty =
                prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String fourthProperty =
                prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        return firstProperty != null || secondProperty != null
                || thirdProperty != null || fourthProperty != null;
    }

    public static boolean isVPN() {//判断手机是否连接VPN
        try {
            // Returns true at the first interface whose name contains either of two decoded
            // strings or equals a third; a null name becomes empty so these tests cannot throw.
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()){
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                //返回网络接口的名称
                String name = networkInterface.getName();
                if (name==null){
                    name = "";
                }
                if (name.contains(StringDecoder.decode(new byte[]{}, ""))||name.equals(StringDecoder.decode(new byte[]{}, ""))||
                        name.contains(StringDecoder.decode(new byte[]{}, ""))){
                    return true;
                }
            }
        } catch (SocketException e) {
            // A SocketException while listing interfaces is logged, and the method then returns
            // false.
            Log.e(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""));
        }
        return  false;
    }
    /**
     * Two reflective steps run in separate try blocks, so a failure in the first does not stop the
     * second, and any exception is only printed.
     */
    public static void closeAndroidPDialog(){
        try {
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            java.lang.reflect.Constructor ctor = clazz.getDeclaredConstructor(String.class);
            ctor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Calls a static no-argument method of the loaded class to obtain an instance, then
            // sets a boolean field on that instance to true.
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
            method.setAccessible(true);
            Object instance = method.invoke(null);
            Field flagField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
            flagField.setAccessible(true);
            flagField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void openApp(Context context, String appPkgName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // A null launch intent leads to a short toast instead of starting anything.
            Intent intent = packageManager.getLaunchIntentForPackage(appPkgName);
            if (intent != null) {
                // For one decoded package name, the intent is pointed at an explicit component
                // instead of the default launcher entry.
                if (appPkgName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    intent.setComponent(new ComponentName(
                            StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, "")));
                }
                context.startActivity(intent);
            } else {
                Toast.makeText(context, StringDecoder.decode(new byte[]{
                        109, 89, 91, 21, 18, 89, 73, 65, 18, 2, 93, 93, 74, 17, 92, 9, 70, 24, 92, 73, 91, 21, 70
                }, ""), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Uses the same launch-intent lookup as openApp, so a package without a launcher entry counts
     * as absent, and an exception also yields false.
     */
    public static boolean checkAppInstalled(Context context, String appPkgName) {
        boolean bInstalled = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(appPkgName);
            bInstalled = intent != null;
        } catch (Exception e) {
        }
        return bInstalled;
    }
    /**
     * Returns null when the key is missing from the metadata bundle, and an empty string only when
     * the lookup throws, including when the app has no metadata and metaData is null.
     */
    public static String getMetaData(Context context,String key) {
        android.content.pm.ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Gives whole seconds since the epoch cast to int, which stays correct only while the value is
     * at most 2,147,483,647.
     */
    public static int getCurrentTime() {
        long ms = System.currentTimeMillis();
        return (int) (ms / 1000);
    }
    /**
     * Writes s as the body in the default charset and, on HTTP 200, returns the response lines
     * joined without line breaks; any other status or an IOException returns null.
     */
    public static String postHttp(String urlStr, String s) {
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        BufferedReader reader = null;
        String result = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            os = conn.getOutputStream();
            os.write(s.getBytes());
            os.flush();
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                return stringBuilder.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return result;
    }
    /**
     * Null or empty input and any encoding failure give an empty string; otherwise the
     * default-charset bytes are rebuilt as text with a decoded charset and then URL-encoded.
     */
    public static String urlEncode(String str) {
        if (str == null || str.equals("")) {
            return "";
        }

        try {
            return URLEncoder.encode(new String(str.getBytes(), StringDecoder.decode(new byte[]{}, "")),
                    StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * Uses a five-second connect timeout and no read timeout, and returns the joined body on HTTP
     * 200 or null for other statuses and exceptions.
     */
    public static String httpGet(String destUrl) {
        HttpURLConnection connection = null;
        String jsonResult = null;
        //1.声明URL对象
        URL url;
        try {
            //2.初始化URL
            url = new URL(destUrl);
            //3.打开连接
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            //4.设置请求的方式，注意：必须大写
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            int code = connection.getResponseCode();
            if (code == 200) {
                InputStream is = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                jsonResult = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return jsonResult;
    }

    /**
     * Treats probability as a percentage compared with a whole-number draw from 0 to 99, e.g. 30
     * hits on draws 0 to 29, which is 30 of 100 outcomes.
     */
    public static boolean isHitProbability(double probability) {
        if (probability >= 100) {
            return true;
        }
        if (probability <= 0) {
            return false;
        }
        return probability > Math.floor(Math.random() * 100);
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
