/*
 * Builds Glide load data for media-store Uris. handles() accepts only Uris the media-store helper
 * recognizes, and buildLoadData() pairs such a Uri with a thumbnail fetcher opened through the
 * stored application context. The Factory passes its context to each new loader.
 */
package JaldaTix;

import com.appsflyer.glide.load.model.ModelLoaderFactory;
import com.appsflyer.glide.load.model.MultiModelLoaderFactory;
import com.appsflyer.glide.load.model.ModelLoader;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.glide.load.Options;

import java.io.InputStream;

/**
 * Loads data from {@link Uri}s to open {@link InputStream}s.
 */
public class UriLoader implements ModelLoader {
    private final Context context;

    // Raw interface entry points delegate to the typed methods.
    @Override
    public boolean handles(Object o) {
        // A model that is not a Uri fails this cast with ClassCastException rather than making
        // handles return false.
        return handles((Uri) o);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options) {
        return buildLoadData((Uri) o, width, height, options);
    }

    public UriLoader(Context context) {
        // Keeping the application context stops the loader from holding the caller's context, such
        // as an Activity; a null argument throws here.
        this.context = context.getApplicationContext();
    }

    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height,
                                                             Options options) {
        // No load data for sizes the helper rejects.
        if (!com.appsflyer.glide.load.data.mediastore.MediaStoreUtil.isThumbnailSize(width, height)) {
            // Null tells the caller that this loader produces nothing for that width and height.
            return null;
        }

        // The Uri alone, wrapped in ObjectKey, is the cache key, so the requested size is not part
        // of the key.
        return new ModelLoader.LoadData<>(new com.appsflyer.glide.signature.ObjectKey(uri),
                com.appsflyer.glide.load.data.mediastore.ThumbFetcher.buildImageFetcher(context, uri));
    }

    public boolean handles(Uri uri) {
        return com.appsflyer.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri);
    }

    /**
     * Produces {@link UriLoader}s for the given {@link Context}.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build makes a new loader, which converts the stored context to the application
            // context.
            return new UriLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
