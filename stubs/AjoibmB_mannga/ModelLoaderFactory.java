// Stand-in for Glide's ModelLoaderFactory (relocated under com.appsflyer.glide).
package AjoibmB_mannga;

public interface ModelLoaderFactory<Model, Data> {

    /** Builds a loader, taking any loaders it wraps from the given registry. */
    ModelLoader<Model, Data> build(MultiModelLoaderFactory multiFactory);

    void teardown();
}
