// Stand-in for Glide's GlideUrl (relocated under com.appsflyer.glide): a URL model.
package com.appsflyer.glide.load.model;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Accepts a null or empty URL, which Glide's GlideUrl rejects.
 */
public class GlideUrl {
    private final String url;

    public GlideUrl(String url) {
        this.url = url;
    }

    public URL toURL() throws MalformedURLException {
        return new URL(url);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideUrl && url.equals(((GlideUrl) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
