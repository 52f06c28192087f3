package messages;

import DorreFen.Message;

/** Logs the session in; the server answers S2C_reg_login. */
public class AuthMessage extends Message {
    public AuthMessage(String uid) {
        type = "C2S_reg_login";
        payload = uid;
    }
}
