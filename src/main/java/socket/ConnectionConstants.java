/*
 * Holds two reason strings, each decoded once at class load by StringDecoder.decode.
 */
package socket;

public class ConnectionConstants {
    public static final String RELOGIN_DELAY_REASON = codec.StringDecoder.decode(
        new byte[] {},
        "");
    public static final String CFC_MISMATCH_REASON = codec.StringDecoder.decode(
        new byte[] {},
        "");
}
