package JaldaTix;

import com.appsflyer.glide.load.model.UrlUriLoader;
import com.appsflyer.glide.load.model.ModelLoader;
import com.appsflyer.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * A deprecated {@link InputStream} loader that delegates to a wrapped loader for
 * {@link GlideUrl} models.
 */
@Deprecated
public class LegacyUrlLoader extends UrlUriLoader<InputStream> {

    public LegacyUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    /**
     * Deprecated factory for this loader.
     */
    @Deprecated
    public static class Factory extends UrlUriLoader.StreamFactory {
        // All inherited.
    }
}
