/*
 * Holds nine public string constants, each produced once at class initialization by passing an
 * empty byte array and an empty string to StringDecoder.decode.
 */
package lanrivia;

import codec.StringDecoder;

/**
 * 打点
 */

public class AdEvents {
    /**
     * The values are fixed after class loading, so every reader sees the same strings for the life
     * of the process.
     */
    public static final String IMPRESSION = StringDecoder.decode(new byte[]{}, "");
    public static final String CLICK = StringDecoder.decode(new byte[]{}, "");
    public static final String REWARDED = StringDecoder.decode(new byte[]{}, "");
    public static final String REWARDED_CLICK = StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY = StringDecoder.decode(new byte[]{}, "");
    public static final String STORE = StringDecoder.decode(new byte[]{}, "");
    public static final String URL = StringDecoder.decode(new byte[]{}, "");
    public static final String BOX = StringDecoder.decode(new byte[]{}, "");
    public static final String APPLUCK = StringDecoder.decode(new byte[]{}, "");
}
