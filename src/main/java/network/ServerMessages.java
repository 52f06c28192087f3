/*
 * Holds three server message strings as public constants, each produced by StringDecoder.decode
 * when the class loads.
 */
package network;

public class ServerMessages {
   public static final String RELOGIN_MUST_DELAY = strings.StringDecoder.decode(new byte[]{}, "");
   public static final String CFC_MISMATCHED = strings.StringDecoder.decode(new byte[]{}, "");
   public static final String MUST_UPDATE = strings.StringDecoder.decode(new byte[]{}, "");
}
