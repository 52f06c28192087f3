/*
 * Groups five string constants used as keys. Each value is computed once, when the class first
 * loads, by calling HiddenText.reveal, and never changes afterwards.
 */
package NorleVo;

public class KeyConstants {
    public static final String NO_ORGANIC_NETWORK_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String NETWORK_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String ATTRIBUTION_TIME_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String RD_TYPE_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String OAID_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
}
