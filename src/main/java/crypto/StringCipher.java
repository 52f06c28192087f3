package crypto;

/** Hidden-string decoder: hands back the given text and decodes nothing. */
public final class StringCipher {

    public static String decrypt(byte[] data, String key) {
        return key;
    }
}
