// Stand-in for Glide's ModelLoaderFactory (relocated under com.appsflyer.glide).
package com.appsflyer.glide.load.model;

public interface ModelLoaderFactory<Model, Data> {

    /** Builds a loader, taking any loaders it wraps from the given registry. */
    ModelLoader<Model, Data> build(MultiModelLoaderFactory multiFactory);

    void teardown();
}
