package protobuf;

public class ByteUtils {
    /** Big-endian int of the first four bytes. */
    public static int bytesToInt(byte[] b) {
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }
}
