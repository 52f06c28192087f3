package RVN410r_mannga;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Net-opt status notifier: hands the net-opt component's on/off state to the registered listeners. */
public class NetOptNotifier {
    private static final NetOptNotifier INSTANCE = new NetOptNotifier();
    private final List<NetOptListener> listeners = new CopyOnWriteArrayList<>();

    public static NetOptNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(NetOptListener listener) {
        listeners.add(listener);
    }

    public void setEnabled(boolean enable) {
        for (NetOptListener listener : listeners) {
            listener.onEnable(enable);
        }
    }
}
