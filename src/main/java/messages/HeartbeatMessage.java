package messages;

import DorreFen.Message;

/** Keeps the session alive; the server answers S2C_heartbeat. */
public class HeartbeatMessage extends Message {
    public HeartbeatMessage() {
        type = "C2S_heartbeat";
    }
}
