/*
 * Encrypts strings into lowercase hex text and decrypts such text back, using two ciphers set up
 * from one 8-byte key. The constructor derives the key with buildKey, then initialises one cipher
 * for encryption and one for decryption. String encrypt runs the bytes through the cipher and then
 * bytesToHex; string decrypt reverses this with hexToBytes. The string decrypt logs any failure
 * and returns an empty string, while the byte-array methods pass exceptions on to the caller.
 */
package RenraNia;

import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    public static String bytesToHex(byte[] data) throws Exception {
        // Each byte is first made unsigned; e.g., byte -1 becomes 255 and is written "ff", while
        // byte 10 is below 16, so the revealed string goes before its single digit "a".
        int len = data.length;
        StringBuffer sb = new StringBuffer(len * 2);
        for (int i = 0; i < len; i++) {
            int intTmp = data[i];
            // Adding 256 maps the signed range -128..-1 onto 128..255; one pass is enough.
            while (intTmp < 0) {
                intTmp = intTmp + 256;
            }
            if (intTmp < 16) {
                sb.append(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            }
            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    /**
     * 十六进制转十进制
     *
     * @param hex
     * @return
     * @throws Exception
     */
    public static byte[] hexToBytes(String hex) throws Exception {
        // Reads the text two characters at a time; e.g., "1f80" gives {31, -128}, since 0x80 (128)
        // cast to byte is -128. The input must have even length, or the last two-character read
        // runs past the end and throws.
        byte[] bytes = hex.getBytes();
        int len = bytes.length;
        byte[] result = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            String subString = new String(bytes, i, 2);
            result[i / 2] = (byte) Integer.parseInt(subString, 16);
        }
        return result;
    }

    private static String DEFAULT_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

    /**
     * 根据参数生成KEY
     *
     * @param KEY
     * @throws Exception
     */
    public CipherHelper(String KEY) throws Exception {
        // The key comes from the key string's bytes in the platform default charset; buildKey
        // keeps at most the first 8.
        Key key = buildKey(KEY.getBytes());
        encryptCipher = Cipher.getInstance(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);
        decryptCipher = Cipher.getInstance(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        decryptCipher.init(Cipher.DECRYPT_MODE, key);
    }

    /**
     * 默认构造方法，使用默认KEY
     *
     * @throws Exception
     */
    public CipherHelper() throws Exception {
        this(DEFAULT_KEY);
    }

    /**
     * 加密字节数组
     *
     * @param arrB
     * @return
     * @throws Exception
     */
    public byte[] encrypt(byte[] arrB) throws Exception {
        return encryptCipher.doFinal(arrB);
    }

    /**
     * 加密字符串
     *
     * @param strIn
     * @return
     * @throws Exception
     */
    public String encrypt(String strIn) throws Exception {
        return bytesToHex(encrypt(strIn.getBytes()));
    }

    /**
     * 解密字节数组
     *
     * @param arrB
     * @return
     * @throws Exception
     */
    public byte[] decrypt(byte[] arrB) throws Exception {
        // Locks on the shared decrypt cipher so that concurrent callers do not interleave doFinal
        // calls on it.
        synchronized (decryptCipher) {
            return decryptCipher.doFinal(arrB);
        }
    }

    /**
     * 解密字符串
     *
     * @param strIn
     * @return
     * @throws Exception
     */
    public String decrypt(String strIn) throws Exception {
        // Any failure, whether from bad hex or from decryption, is printed, logged and returned as
        // "", so callers cannot tell an error from an empty plaintext.
        try {
            return new String(decrypt(hexToBytes(strIn)));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), e.getMessage());
            return "";
        }
    }

    private Key buildKey(byte[] strKey) throws Exception {
        // Always builds exactly 8 key bytes: longer input is cut off and shorter input leaves the
        // rest zero; e.g., "abc" gives 'a', 'b', 'c' followed by five zero bytes.
        byte[] randKey = new byte[8];
        for (int i = 0; i < strKey.length; i++) {
            if (i >= 8) break;
            randKey[i] = strKey[i];
        }
        return new SecretKeySpec(randKey, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
    }

}
