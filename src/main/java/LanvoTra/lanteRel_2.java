package LanvoTra;

public interface lanteRel_2 {
    /**
     * Receives the key and values exactly as the publisher passed them.
     */
    public void teltaNia(teltaNia_2 event, Object values);
}
