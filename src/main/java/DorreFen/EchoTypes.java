/*
 * Holds the client-to-server echo message type string constant.
 */
package DorreFen;

public class EchoTypes
{
    public static final String C2S_ECHO = "C2S_echo";
}
