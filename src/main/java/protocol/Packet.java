package protocol;

import org.json.JSONObject;

/** Packets of the route protocol spoken by connection.SocketClient. */
public class Packet {
    /** A response to a request or a push on a route. */
    public static class Message {
        private final int id;
        private final String route;
        private final JSONObject body;

        public Message(int id, String route, JSONObject body) {
            this.id = id;
            this.route = route;
            this.body = body;
        }

        public int getId() {
            return id;
        }

        public String getRoute() {
            return route;
        }

        public JSONObject getBody() {
            return body;
        }
    }
}
