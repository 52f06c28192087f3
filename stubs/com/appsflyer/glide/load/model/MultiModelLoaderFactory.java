// Stand-in for Glide's MultiModelLoaderFactory (relocated under com.appsflyer.glide): the registry of
// loader factories by model and data class.
package com.appsflyer.glide.load.model;

import java.util.ArrayList;
import java.util.List;

public class MultiModelLoaderFactory {
    private final List<Object[]> entries = new ArrayList<>();

    public <M, D> MultiModelLoaderFactory append(Class<M> modelClass, Class<D> dataClass, ModelLoaderFactory<? extends M, ? extends D> factory) {
        entries.add(new Object[]{modelClass, dataClass, factory});
        return this;
    }

    /** Loaders of all factories registered for the model and data class, in order. */
    @SuppressWarnings("unchecked")
    public <M, D> List<ModelLoader<M, D>> build(Class<M> modelClass, Class<D> dataClass) {
        List<ModelLoader<M, D>> loaders = new ArrayList<>();
        for (Object[] entry : entries) {
            if (entry[0] == modelClass && entry[1] == dataClass) {
                loaders.add(((ModelLoaderFactory<M, D>) entry[2]).build(this));
            }
        }
        return loaders;
    }
}
