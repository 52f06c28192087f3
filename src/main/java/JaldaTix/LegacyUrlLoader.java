package JaldaTix;

import AjoibmB_mannga.JpDonAn_mannga_2;
import AjoibmB_mannga.PelviVel_2;

import java.io.InputStream;

/**
 * A deprecated {@link InputStream} loader that delegates to a wrapped loader for
 * {@link AjoibmB_mannga.XyJgnAH_mannga_2} models.
 */
@Deprecated
public class LegacyUrlLoader extends JpDonAn_mannga_2<InputStream> {

    public LegacyUrlLoader(PelviVel_2<AjoibmB_mannga.XyJgnAH_mannga_2, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    /**
     * Deprecated factory for this loader.
     */
    @Deprecated
    public static class Factory extends JpDonAn_mannga_2.eir7jgU_mannga_2 {
        // All inherited.
    }
}
