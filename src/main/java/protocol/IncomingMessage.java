package protocol;

import DorreFen.Message;

/** A message from the server as parsed, with the JSON it came in. */
public class IncomingMessage extends Message {
    public String rawJson;
}
