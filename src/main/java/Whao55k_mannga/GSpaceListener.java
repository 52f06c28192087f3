package Whao55k_mannga;

/** Listener of G-Space orders from the misc mediation SDK. */
public interface GSpaceListener {
    void onGSpaceOrder(String data);
}
