package legacyprefetch;

/** The legacy stack's ad prefetch: the same waterfall reload as prefetch.Prefetcher. */
public class Prefetcher extends prefetch.Prefetcher {
    private static final Prefetcher INSTANCE = new Prefetcher();

    public static Prefetcher getInstance() {
        return INSTANCE;
    }
}
