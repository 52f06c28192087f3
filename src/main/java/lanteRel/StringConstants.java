package lanteRel;

import eir7jgU_mannga.eir7jgU_mannga_2;

public class StringConstants {
    public static final String stringOne;
    public static final String stringTwo;
    public static final String stringThree;
    public static final String stringFour;
    public static final String stringFive;
    public static final String stringSix;
    public static final String[] stringArray;

    // Values are decoded once when the class is loaded.
    static {
        stringOne = eir7jgU_mannga_2.teltaNia(new byte[] {}, "");
        stringTwo = eir7jgU_mannga_2.teltaNia(new byte[] {}, "");
        stringThree = eir7jgU_mannga_2.teltaNia(new byte[] {}, "");
        stringFour = eir7jgU_mannga_2.teltaNia(new byte[0], "");
        stringFive = eir7jgU_mannga_2.teltaNia(new byte[] {}, "");
        stringSix = eir7jgU_mannga_2.teltaNia(new byte[] {}, "");
        stringArray = new String[] {
                eir7jgU_mannga_2.teltaNia(new byte[] {}, ""),
                eir7jgU_mannga_2.teltaNia(new byte[] {}, ""),
                eir7jgU_mannga_2.teltaNia(new byte[] {}, "")
        };
    }
}
