package Whao55k_mannga;

/** Listener of G-Space orders from the misc mediation SDK. */
public interface eir7jgU_mannga_2 {
    void LanvoTra(String data);
}
