package RVN410r_mannga;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Net-opt status notifier: hands the net-opt component's on/off state to the registered listeners. */
public class teltaNia_2 {
    private static final teltaNia_2 INSTANCE = new teltaNia_2();
    private final List<eir7jgU_mannga_2> listeners = new CopyOnWriteArrayList<>();

    public static teltaNia_2 SJniIzU_mannga() {
        return INSTANCE;
    }

    public void eir7jgU_mannga(eir7jgU_mannga_2 listener) {
        listeners.add(listener);
    }

    public void setEnabled(boolean enable) {
        for (eir7jgU_mannga_2 listener : listeners) {
            listener.onEnable(enable);
        }
    }
}
