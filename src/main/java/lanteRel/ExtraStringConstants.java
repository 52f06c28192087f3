/*
 * Exposes one final string, produced by HiddenText.reveal during static initialization.
 */
package lanteRel;

import eir7jgU_mannga.HiddenText;

public class ExtraStringConstants {
    public static final String extraString;

    static {
        extraString = HiddenText.reveal(new byte[] {}, "");
    }
}
