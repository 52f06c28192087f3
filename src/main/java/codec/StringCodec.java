package codec;

/** Hidden-string decoder: hands back the given text and decodes nothing. */
public final class StringCodec {

    public static String decode(byte[] data, String key) {
        return key;
    }
}
