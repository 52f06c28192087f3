package eir7jgU_mannga;

/** Hidden-string decoder: hands back the given text and decodes nothing. */
public final class eir7jgU_mannga_2 {

    public static String teltaNia(byte[] data, String key) {
        return key;
    }
}
