// Stand-in for Glide's UrlUriLoader (relocated under com.appsflyer.glide): loads http(s) Uris through the
// URL-model loader registered in the registry.
package com.appsflyer.glide.load.model;

import android.net.Uri;

import com.appsflyer.glide.load.Options;

import java.io.InputStream;

public class UrlUriLoader<Data> implements ModelLoader<Uri, Data> {
    private final ModelLoader<GlideUrl, Data> urlLoader;

    public UrlUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean handles(Uri uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        return urlLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    /** Factory for InputStream loaders of http(s) Uris. */
    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class).get(0));
        }

        @Override
        public void teardown() {
        }
    }
}
