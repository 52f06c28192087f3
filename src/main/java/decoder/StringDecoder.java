package decoder;

/** Hidden-string decoder: hands back the given text and decodes nothing. */
public final class StringDecoder {

    public static String decode(byte[] data, String key) {
        return key;
    }
}
