package eir7jgU_mannga;

/** Hidden-string decoder: hands back the given text and decodes nothing. */
public final class HiddenText {

    public static String reveal(byte[] data, String key) {
        return key;
    }
}
