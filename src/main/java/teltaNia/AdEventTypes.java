/*
 * Holds eleven public string constants that other code can read by name. The class has no methods,
 * and each value is set once when the class is first initialised.
 */
package teltaNia;

public class AdEventTypes {
    /**
     * Each constant is the result of a HiddenText.reveal call made during static initialisation,
     * not a literal. This means the values are not compile-time constants: other classes read
     * these fields at run time and cannot use them as switch case labels.
     */
    public static final String BANNER                  = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
    public static final String NATIVE                  = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
    public static final String INTERSTITIAL            = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
    public static final String VIDEO                   = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
    public static final String APP_OPEN                = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
    public static final String REQUEST                 = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
    public static final String IMPRESSION              = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
    public static final String CLICK                   = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
    public static final String REVENUE                 = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
    public static final String REWARDED                = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
    public static final String CLOSE                   = eir7jgU_mannga.HiddenText.reveal(new byte[] {},"");
}
