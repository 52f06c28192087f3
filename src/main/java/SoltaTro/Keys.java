/*
 * Publishes ten static final strings, each computed once when the class is first initialized by
 * calling eir7jgU_mannga.HiddenText.reveal, so every reader of a field sees the same value.
 */
package SoltaTro;

public class Keys {
    /**
     * These are runtime calls rather than literals, so the fields are not compile-time constants
     * and cannot serve as switch case labels.
     */
    public static final String urlPrefixKey     = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String KEY_UID          = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String msgIdKey         = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String wssUrlKey        = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String emptyKey         = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String appPauseTimeKey  = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String uidLongKey       = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String uidTokenKey      = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String mm2WssUrlPrefixKey = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String idfaKey          = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
}
