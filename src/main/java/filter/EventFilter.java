package filter;

/** Filter Analytics asks before sending a named event; no filter rules ship with the SDK, so all named events pass. */
public class EventFilter {

    private static final EventFilter INSTANCE = new EventFilter();

    public static EventFilter getInstance() {
        return INSTANCE;
    }

    public boolean isAllowed(String name, Object value) {
        return name != null;
    }
}
