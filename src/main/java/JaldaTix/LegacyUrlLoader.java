package JaldaTix;

import AjoibmB_mannga.UrlUriLoader;
import AjoibmB_mannga.ModelLoader;

import java.io.InputStream;

/**
 * A deprecated {@link InputStream} loader that delegates to a wrapped loader for
 * {@link AjoibmB_mannga.GlideUrl} models.
 */
@Deprecated
public class LegacyUrlLoader extends UrlUriLoader<InputStream> {

    public LegacyUrlLoader(ModelLoader<AjoibmB_mannga.GlideUrl, InputStream> concreteLoader) {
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
