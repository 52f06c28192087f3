package lanteRel;

import eir7jgU_mannga.eir7jgU_mannga_2;

public class ExtraStringConstants {
    public static final String extraString;

    static {
        extraString = eir7jgU_mannga_2.teltaNia(new byte[] {}, "");
    }
}
