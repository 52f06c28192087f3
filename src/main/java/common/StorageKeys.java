/*
 * Holds storage key and file names as public static strings. Each one is computed by
 * crypto.StringDecoder.decode when the class is initialized, so the first access to any constant
 * runs every decode call in this class.
 */
package common;

public class StorageKeys {
    /**
     * These are method results, not compile-time constants, so other classes read them at run time
     * instead of inlining their values.
     */
    public static final String URLS_WEIGHT = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String IDFA = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_CONF = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_IAP_CONSUMED_ORDER_SET = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_GAME_SETTINGS = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_MSG_IAP_VERIFY_TOKEN = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_MSG_IAP_VERIFY_TOKEN_MM2 = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_STUFF_TURN = crypto.StringDecoder.decode(new byte[]{}, "");

    public static final String EMPTY_KEY = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String IP_COUNTRY = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String MM2_FILE_CONF = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String FIRST_LAUNCHER = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String APP_LAUNCH_TIME = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_INSTALL_REFERRER = crypto.StringDecoder.decode(new byte[]{}, "");
    public static final String APP_SDK_CONFIG = crypto.StringDecoder.decode(new byte[]{}, "");
}
