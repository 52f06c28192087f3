/*
 * Exposes six final strings and a three-element array, each filled by a HiddenText.reveal call
 * that takes a byte array and a string.
 */
package lanteRel;

import eir7jgU_mannga.HiddenText;

public class StringConstants {
    public static final String stringOne;
    public static final String stringTwo;
    public static final String stringThree;
    public static final String stringFour;
    public static final String stringFive;
    public static final String stringSix;
    /**
     * Only the array reference is final; because the field is public, any caller can still
     * overwrite its three elements.
     */
    public static final String[] stringArray;

    // Values are decoded once when the class is loaded.
    static {
        stringOne = HiddenText.reveal(new byte[] {}, "");
        stringTwo = HiddenText.reveal(new byte[] {}, "");
        stringThree = HiddenText.reveal(new byte[] {}, "");
        stringFour = HiddenText.reveal(new byte[0], "");
        stringFive = HiddenText.reveal(new byte[] {}, "");
        stringSix = HiddenText.reveal(new byte[] {}, "");
        stringArray = new String[] {
                HiddenText.reveal(new byte[] {}, ""),
                HiddenText.reveal(new byte[] {}, ""),
                HiddenText.reveal(new byte[] {}, "")
        };
    }
}
