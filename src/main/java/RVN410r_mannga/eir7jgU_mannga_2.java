package RVN410r_mannga;

/** Listener of the net-opt switch: told when network optimisation turns on or off. */
public interface eir7jgU_mannga_2 {
    void onEnable(boolean enable);
}
