/*
 * Callback that receives one Packet.Message on each call.
 */
package listener;

import protocol.Packet;

public interface MessageCallback {
    void onMessage(Packet.Message msg);
}
