// Stand-in for Glide's GlideUrl (relocated under com.appsflyer.glide): a URL model.
package AjoibmB_mannga;

import java.net.MalformedURLException;
import java.net.URL;

public class XyJgnAH_mannga_2 {
    private final String url;

    public XyJgnAH_mannga_2(String url) {
        this.url = url;
    }

    public URL toURL() throws MalformedURLException {
        return new URL(url);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof XyJgnAH_mannga_2 && url.equals(((XyJgnAH_mannga_2) o).url);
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
