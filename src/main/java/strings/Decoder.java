package strings;

/** Hidden-string decoder: hands back the given text and decodes nothing. */
public final class Decoder {

    public static String decode(byte[] data, String key) {
        return key;
    }

    public static String getString(byte[] data, String key) {
        return key;
    }
}
