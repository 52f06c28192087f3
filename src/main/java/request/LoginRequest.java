package request;

import DorreFen.Message;

/** Logs a known user in; the server answers S2C_reg_login. */
public class LoginRequest extends Message {
    public LoginRequest(String uid) {
        type = "C2S_reg_login";
        payload = uid;
    }
}
