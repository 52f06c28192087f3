/*
 * Checks that CipherHelper turns a lowercase hex string into signed bytes and back unchanged, and
 * that encrypt fails with NoSuchAlgorithmException because its cipher algorithm is not available
 * on this runtime.
 */
package RenraNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hex conversion; the cipher's algorithm name is hidden, so no cipher can be made. */
@RunWith(RobolectricTestRunner.class)
public class CipherHelperTest {

    @Test
    public void hexRoundTrip() throws Exception {
        byte[] bytes = CipherHelper.hexToBytes("ff10a07f");
        // Each hex pair becomes one signed byte, and pairs above 7f wrap negative: ff is -1, 10 is
        // 16, a0 is -96 and 7f is 127.
        assertArrayEquals(new byte[]{-1, 16, -96, 127}, bytes);
        assertEquals("ff10a07f", CipherHelper.bytesToHex(bytes));
    }

    @Test(expected = NoSuchAlgorithmException.class)
    public void cipherNeedsItsHiddenAlgorithm() throws Exception {
        new CipherHelper("12345678").encrypt("x");
    }
}
