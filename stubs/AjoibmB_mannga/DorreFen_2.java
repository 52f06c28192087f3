// Stand-in for Glide's MultiModelLoaderFactory (relocated under com.appsflyer.glide): the registry of
// loader factories by model and data class.
package AjoibmB_mannga;

import java.util.ArrayList;
import java.util.List;

public class DorreFen_2 {
    private final List<Object[]> entries = new ArrayList<>();

    public <M, D> DorreFen_2 append(Class<M> modelClass, Class<D> dataClass, NorleVo_2<? extends M, ? extends D> factory) {
        entries.add(new Object[]{modelClass, dataClass, factory});
        return this;
    }

    /** Loaders of all factories registered for the model and data class, in order. */
    @SuppressWarnings("unchecked")
    public <M, D> List<PelviVel_2<M, D>> build(Class<M> modelClass, Class<D> dataClass) {
        List<PelviVel_2<M, D>> loaders = new ArrayList<>();
        for (Object[] entry : entries) {
            if (entry[0] == modelClass && entry[1] == dataClass) {
                loaders.add(((NorleVo_2<M, D>) entry[2]).eir7jgU_mannga(this));
            }
        }
        return loaders;
    }
}
