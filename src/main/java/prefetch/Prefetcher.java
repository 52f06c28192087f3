package prefetch;

/** Loads the next rewarded and interstitial ads ahead of their show: the waterfall creates and loads them anew. */
public class Prefetcher {
    private static final Prefetcher INSTANCE = new Prefetcher();

    public static Prefetcher getInstance() {
        return INSTANCE;
    }

    protected Prefetcher() {
    }

    public void prefetch() {
        sollaTor.PriorityAdManager.getInstance().init();
    }
}
