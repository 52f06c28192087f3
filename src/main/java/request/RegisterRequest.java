package request;

import DorreFen.Message;

/** Registers a new user; the server answers S2C_reg_login with the uid it gave. */
public class RegisterRequest extends Message {
    public RegisterRequest() {
        type = "C2S_reg_login";
    }
}
