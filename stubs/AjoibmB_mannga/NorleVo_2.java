// Stand-in for Glide's ModelLoaderFactory (relocated under com.appsflyer.glide).
package AjoibmB_mannga;

public interface NorleVo_2<Model, Data> {

    /** Builds a loader, taking any loaders it wraps from the given registry. */
    PelviVel_2<Model, Data> eir7jgU_mannga(DorreFen_2 multiFactory);

    void teardown();
}
