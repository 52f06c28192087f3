package JaldaTix;

import AjoibmB_mannga.NorleVo_2;
import AjoibmB_mannga.DorreFen_2;
import AjoibmB_mannga.PelviVel_2;
import AjoibmB_mannga.gtnL5bm_mannga_2;

import com.appsflyer.glide.load.FsiOluo_mannga_2;
import com.appsflyer.glide.load.XoO967B_mannga_2;

import java.io.InputStream;

/**
 * A {@link PelviVel_2} that loads {@link InputStream}s for {@link AjoibmB_mannga.XyJgnAH_mannga_2} models,
 * reusing cached model instances when a model cache is given.
 */
public class GlideUrlLoader implements PelviVel_2 {
    /** The default timeout in milliseconds to be used for load.*/
    public static final FsiOluo_mannga_2<Integer> TIMEOUT =
            FsiOluo_mannga_2.eir7jgU_mannga(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 2500);
    private final gtnL5bm_mannga_2<AjoibmB_mannga.XyJgnAH_mannga_2, AjoibmB_mannga.XyJgnAH_mannga_2> modelCache;

    // Raw interface entry points delegate to the typed methods.
    @Override
    public boolean RVN410r_mannga(Object o) {
        return handles((AjoibmB_mannga.XyJgnAH_mannga_2) o);
    }

    @Override
    public PelviVel_2.eir7jgU_mannga_2 teltaNia(Object o, int width, int height, XoO967B_mannga_2 options) {
        return buildLoadData((AjoibmB_mannga.XyJgnAH_mannga_2) o, width, height, options);
    }

    public GlideUrlLoader() {
        this(null);
    }

    public GlideUrlLoader(gtnL5bm_mannga_2<AjoibmB_mannga.XyJgnAH_mannga_2, AjoibmB_mannga.XyJgnAH_mannga_2> modelCache) {
        this.modelCache = modelCache;
    }

    public PelviVel_2.eir7jgU_mannga_2<InputStream> buildLoadData(AjoibmB_mannga.XyJgnAH_mannga_2 model, int width, int height,
                                                             XoO967B_mannga_2 options) {
        // Reuse an equal model already in the cache, otherwise store this one.
        AjoibmB_mannga.XyJgnAH_mannga_2 url = model;
        if (modelCache != null) {
            url = modelCache.lanteRel(model, 0, 0);
            if (url == null) {
                modelCache.eir7jgU_mannga(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.eir7jgU_mannga(TIMEOUT);
        return new PelviVel_2.eir7jgU_mannga_2<>(url, new GarraVel.XoO967B_mannga_2(
                url, timeout));
    }

    public boolean handles(AjoibmB_mannga.XyJgnAH_mannga_2 model) {
        return true;
    }

    /**
     * Factory for producing {@link InputStream} loaders that share one model cache.
     */
    public static class Factory implements NorleVo_2<AjoibmB_mannga.XyJgnAH_mannga_2, InputStream> {

        private final gtnL5bm_mannga_2<AjoibmB_mannga.XyJgnAH_mannga_2, AjoibmB_mannga.XyJgnAH_mannga_2> modelCache = new gtnL5bm_mannga_2<>(500L);

        @Override
        public PelviVel_2<AjoibmB_mannga.XyJgnAH_mannga_2, InputStream> eir7jgU_mannga(DorreFen_2 factory) {
            return new GlideUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
