/*
 * Holds one string constant, computed once at class load by HiddenText.reveal.
 */
package NorleVo;

public class AppLaunch {

    public static final String APP_LAUNCH = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

}
