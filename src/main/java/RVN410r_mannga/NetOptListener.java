package RVN410r_mannga;

/** Listener of the net-opt switch: told when network optimisation turns on or off. */
public interface NetOptListener {
    void onEnable(boolean enable);
}
