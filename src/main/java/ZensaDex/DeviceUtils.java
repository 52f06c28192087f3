/*
 * Gathers device and app facts for the rest of the program: identifiers from secure settings, the
 * Adjust SDK and UTDevice, manufacturer, model, screen size, network state, a root check and a
 * digest of the app's signing certificate. Methods that need a Context but take none get it from
 * AppCore. Many methods turn failures into a fallback string, false, -1 or null instead of
 * throwing. A digest-and-hex chain (digestString, digestToHex, digest, toHex) feeds
 * getOrCreateKey. getOrCreateKey stores a one-character key through report.AppUtils, so later
 * calls return the stored value.
 */
package ZensaDex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import eir7jgU_mannga.StringCodec;
import lanteRel.AppCore;

public class DeviceUtils {

    public static String getAndroidId(Context context) {
        try {
            // Reads a secure-settings value through the caller's context. A null or empty result
            // and any exception both fall back to a decoded default, so no exception escapes.
            String androidId = Settings.Secure.getString(context.getContentResolver(), StringCodec.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(androidId)) {
                androidId = StringCodec.decode(new byte[]{}, "");
            }
            return androidId;
        } catch (Exception e) {
            return StringCodec.decode(new byte[]{}, "");
        }
    }

    public static String getManufacturer() {
        // Build.MANUFACTURER goes through report.AppUtils.removeNotAnsii before being returned,
        // the same treatment getModel gives Build.MODEL.
        return report.AppUtils.removeNotAnsii(Build.MANUFACTURER);
    }

    public static String getModel() {
        return report.AppUtils.removeNotAnsii(Build.MODEL);
    }

    public static String getNetworkString(Context context) {
        return report.AppUtils.getNetString(context);
    }

    /**
     * @return the type of network connection
     * <p>
     * 0 : ConnectivityManager.TYPE_MOBILE
     * 1 : ConnectivityManager.TYPE_WIFI
     * 2 : ConnectivityManager.TYPE_MOBILE_MMS
     * ...lots more
     * -1 : none
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringCodec.decode(new byte[]{}, ""));
        // -1 is returned both when the system service cannot be obtained and when no network is
        // active.
        if (null == cm) {
            return -1;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return -1;
        }

        // Only the active network's type is reported; other networks that are also connected are
        // not considered here, unlike in isNetworkConnected.
        return networkInfo.getType();
    }

    public static boolean isRooted() {
        // Three checks run in order and the first hit returns true: a marker in the build tags,
        // then a list of filesystem paths, then a command whose output is inspected.
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(StringCodec.decode(new byte[]{}, ""))) {
            return true;
        }
        String[] paths = {
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, "")
        };

        // An exception while probing paths is only logged, and the command check still runs.
        try {
            for (String path : paths) {
                if (new File(path).exists()) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] cmds = {StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, "")};
        ArrayList<String> result = execForLines(cmds);
        // A command that could not start gives null and counts as false. Any printed line, even an
        // empty one, makes the result true.
        return (result != null) && (result.size() > 0);
    }

    /**
     * Runs cmds and returns the lines it prints.
     *
     * @param cmds the command to run
     * @return the output lines; null if the command could not be started
     */
    private static ArrayList<String> execForLines(String[] cmds) {
        ArrayList<String> records = new ArrayList<>();
        Process process;
        try {
            process = Runtime.getRuntime().exec(cmds);
        } catch (Exception e) {
            return null;
        }
        new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Reads stdout until the process closes it, so this call blocks while the command keeps
        // running. The finally block destroys the process whether reading finished or failed, and
        // lines read before an I/O error are still returned.
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                records.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            process.destroy();
        }
        return records;
    }

    public static boolean isNetworkConnected(Context context) {
        // Any exception thrown inside this block is logged and the method returns false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(StringCodec.decode(new byte[]{}, ""));
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info == null) {
                    return false;
                }
                // The active network must report itself available before any scan runs; an
                // unavailable one gives false at once.
                if (info.isAvailable()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // On API 21 and later, true needs at least one non-VPN network in the
                        // CONNECTED state. A null NetworkInfo for a network is skipped.
                        Network[] networks = cm.getAllNetworks();
                        for (Network network : networks) {
                            NetworkInfo networkInfo = cm.getNetworkInfo(network);
                            // networks of type 17 (VPN) are skipped
                            if (networkInfo != null && networkInfo.getType() != 17) {
                                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                                    return true;
                                }
                            }
                        }
                    } else {
                        // Before API 21, any connected entry in the legacy list is enough, and VPN
                        // entries are not filtered out.
                        NetworkInfo[] nwInfos = cm.getAllNetworkInfo();
                        if (nwInfos == null) {
                            return false;
                        } else {
                            for (NetworkInfo nwInfo : nwInfos) {
                                if (nwInfo.isConnected()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringCodec.decode(new byte[]{}, ""));
        // getRealMetrics covers the full display, including system bars, in the current
        // orientation. For example, 1080 by 2400 gives "1080", then the decoded separator, then
        // "2400".
        wm.getDefaultDisplay().getRealMetrics(dm);
        int widthPixels = dm.widthPixels; // real screen width in pixels
        int heightPixels = dm.heightPixels; // real screen height in pixels
        return widthPixels + StringCodec.decode(new byte[]{}, "") + heightPixels;
    }

    public static String getSecureSettingId() {
        try {
            // Same lookup and fallbacks as getAndroidId, but always through AppCore's context.
            // getAdInfo and getOrCreateKey both rely on it.
            String androidId = Settings.Secure.getString(AppCore.getContext().getContentResolver(), StringCodec.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(androidId)) {
                androidId = StringCodec.decode(new byte[]{}, "");
            }

            return androidId;
        } catch (Exception e) {
            return StringCodec.decode(new byte[]{}, "");
        }
    }

    /**
     * Returns the locally stored value, or an empty string.
     */
    public static String getStoredValue() {
        return report.AppUtils.getByKey(AppCore.getContext(), StringCodec.decode(new byte[]{}, ""), "");
    }

    /**
     * Advertising identifiers.
     */
    public static Map<String, String> getAdInfo() {
        try {
            String adid = Adjust.getAdid();
            String androidId = getSecureSettingId();
            // A new map is built on each call, holding the Adjust ad id and the secure-settings id
            // under decoded key names.
            Map<String, String> adMap = new HashMap<>();
            adMap.put(StringCodec.decode(new byte[]{}, ""), adid);
            adMap.put(StringCodec.decode(new byte[]{}, ""), androidId);

            return adMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null is returned only when something above throws, so callers must handle either a map
        // or null.
        return null;
    }

    /**
     * utdid
     */
    public static String getUtdid() {
        return UTDevice.getUtdid(AppCore.getContext());
    }


    /**
     * Base64 of the digest of the app's signing certificate; empty if unavailable.
     */
    public static String getSignatureHash() {
        // Returns "" before touching the package manager whenever SecurityCheck reports an unsafe
        // environment.
        if (SecurityCheck.isEnvironmentUnsafe(AppCore.getContext()))
            return "";
        try {
            Context context = AppCore.getContext();
            if (context == null) return "";

            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Only the first signature is used. If the package lookup failed, packageInfo is still
            // null here, and the resulting exception is caught by the outer handler, which returns
            // "".
            byte[] cert = packageInfo.signatures[0].toByteArray();
            ByteArrayInputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(StringCodec.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate c = null;
            try {
                // If the factory lookup failed, cf is null and this line throws into the outer
                // handler, which also returns "".
                c = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            String hexString = null;
            try {
                // The digest covers the whole encoded certificate, not only its public key, and
                // NO_WRAP keeps the Base64 on one line. If either of these exceptions is thrown,
                // hexString stays null and null is returned.
                byte[] publicKey = MessageDigest.getInstance(StringCodec.decode(new byte[]{}, "")).digest(c.getEncoded());
                hexString = Base64.encodeToString(publicKey, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }

            return hexString;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Digest the specified String and return the result as a hex String
     *
     * @param s A text String (takes the getBytes of it)
     * @return A hash of the received String
     */
    public static String digestString(String s) {
        // getBytes uses the platform default charset, so non-ASCII text hashes according to that
        // charset.
        return digestToHex(s.getBytes());
    }

    /**
     * Digest the specified byte array and return the result as a hex String
     *
     * @param b An array of bytes to create a digest from
     * @return A hash of the received byte array.
     */
    public static String digestToHex(byte[] b) {
        return toHex(digest(b));
    }

    /**
     * Digest the specified String and return the raw digest bytes
     *
     * @param s A text String
     * @return A hash of the received String.
     */
    private static byte[] digestBytes(String s) {
        return digest(s.getBytes());
    }

    /**
     * Digest the specified array.
     *
     * @param b the array to digest
     * @return byte array, the digested array, or b itself if the algorithm is unavailable
     */
    private static byte[] digest(byte[] b) {
        try {
            // A new MessageDigest is created on each call, so concurrent callers share no digest
            // state.
            MessageDigest md = MessageDigest.getInstance(StringCodec.decode(new byte[]{}, ""));
            md.update(b);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Lowercase table indexed by a 4-bit value. isValidHex also checks against it, so uppercase
     * digits are rejected there.
     */
    protected final static char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Translate the specified byte array into a hexadecimal value.
     *
     * @param data the bytes to translate
     * @return the hexadecimal equivalent String
     */
    private static String toHex(byte[] data) {
        char[] hex = HEX_DIGITS;
        char[] out = new char[data.length * 2];
        int i = 0;
        for (byte b : data) {
            // The & 0x0F mask removes sign-extended bits after the shift. For example, byte 0xA7
            // (-89) gives index 0xA for 'a' and index 7 for '7', producing "a7".
            out[i++] = hex[(b >>> 4) & 0x0F];
            out[i++] = hex[b & 0x0F];
        }
        return new String(out);
    }

    /**
     * Returns the stored key; if none is stored, derives it from the last hex digit of
     * the hashed secure setting id and stores it.
     */
    public static String getOrCreateKey() {
        String key = report.AppUtils.getByKey(AppCore.getContext(), StringCodec.decode(new byte[]{}, ""), "");
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        // The stored value is tried first, so hashing happens only while nothing is stored. If the
        // digest algorithm is unavailable, this is the hex of the raw id bytes instead.
        String androidId = digestString(getSecureSettingId());
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        // toHex emits lowercase, so the key is one hex digit. For example, a digest ending in "3f"
        // gives "f".
        key = androidId.substring(androidId.length() - 1).toLowerCase();
        // Stored under the same decoded key read above, so the next call returns it without
        // hashing again.
        report.AppUtils.putAndCommitKey(AppCore.getContext(), StringCodec.decode(new byte[]{}, ""), key);
        return key;
    }

    public static boolean isValidHex(String key) {
        if (TextUtils.isEmpty(key)) {
            // Null or empty counts as valid. Otherwise the value may have at most two characters,
            // each found in HEX_DIGITS: "0f" and "a" pass, "A" fails on case and "abc" fails on
            // length.
            return true;
        }
        if (key.length() > 2) {
            return false;
        }
        String hex = String.valueOf(HEX_DIGITS);
        for (int i = 0; i < key.length(); i++) {
            if (!hex.contains(String.valueOf(key.charAt(i)))) {
                return false;
            }
        }
        return true;
    }
}
