package manager;

/**
 * The net-opt configuration handed to NetOptCtrl when the stuff turn opens; null until one is set.
 */
public class NetOptConfigHolder {
    private static final NetOptConfigHolder INSTANCE = new NetOptConfigHolder();
    private Object netOptConfig = null;

    public static NetOptConfigHolder getInstance() {
        return INSTANCE;
    }

    public synchronized Object getNetOptConfig() {
        return netOptConfig;
    }

    public synchronized void setNetOptConfig(Object config) {
        this.netOptConfig = config;
    }
}
