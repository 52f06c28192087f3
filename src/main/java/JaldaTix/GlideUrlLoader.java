package JaldaTix;

import com.appsflyer.glide.load.model.ModelLoaderFactory;
import com.appsflyer.glide.load.model.MultiModelLoaderFactory;
import com.appsflyer.glide.load.model.ModelLoader;
import com.appsflyer.glide.load.model.ModelCache;
import com.appsflyer.glide.load.model.GlideUrl;

import com.appsflyer.glide.load.Option;
import com.appsflyer.glide.load.Options;

import java.io.InputStream;

/**
 * A {@link ModelLoader} that loads {@link InputStream}s for {@link GlideUrl} models,
 * reusing cached model instances when a model cache is given.
 */
public class GlideUrlLoader implements ModelLoader {
    /** The default timeout in milliseconds to be used for load.*/
    public static final Option<Integer> TIMEOUT =
            Option.memory(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 2500);
    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    // Raw interface entry points delegate to the typed methods.
    @Override
    public boolean handles(Object o) {
        return handles((GlideUrl) o);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options) {
        return buildLoadData((GlideUrl) o, width, height, options);
    }

    public GlideUrlLoader() {
        this(null);
    }

    public GlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,
                                                             Options options) {
        // Reuse an equal model already in the cache, otherwise store this one.
        GlideUrl url = model;
        if (modelCache != null) {
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(url, new GarraVel.HttpUrlFetcher(
                url, timeout));
    }

    public boolean handles(GlideUrl model) {
        return true;
    }

    /**
     * Factory for producing {@link InputStream} loaders that share one model cache.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
            return new GlideUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
