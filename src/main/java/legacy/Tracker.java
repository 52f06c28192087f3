package legacy;

/** The legacy stack's tracker: the same pipeline as current.Tracker, with its own id list, user and channel. */
public class Tracker extends current.Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }
}
