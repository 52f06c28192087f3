// Stand-in for Glide's UrlUriLoader (relocated under com.appsflyer.glide): loads http(s) Uris through the
// URL-model loader registered in the registry.
package AjoibmB_mannga;

import android.net.Uri;

import com.appsflyer.glide.load.XoO967B_mannga_2;

import java.io.InputStream;

public class JpDonAn_mannga_2<Data> implements PelviVel_2<Uri, Data> {
    private final PelviVel_2<XyJgnAH_mannga_2, Data> urlLoader;

    public JpDonAn_mannga_2(PelviVel_2<XyJgnAH_mannga_2, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean RVN410r_mannga(Uri uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    @Override
    public PelviVel_2.eir7jgU_mannga_2<Data> teltaNia(Uri uri, int width, int height, XoO967B_mannga_2 options) {
        return urlLoader.teltaNia(new XyJgnAH_mannga_2(uri.toString()), width, height, options);
    }

    /** Factory for InputStream loaders of http(s) Uris. */
    public static class eir7jgU_mannga_2 implements NorleVo_2<Uri, InputStream> {

        @Override
        public PelviVel_2<Uri, InputStream> eir7jgU_mannga(DorreFen_2 multiFactory) {
            return new JpDonAn_mannga_2<>(multiFactory.build(XyJgnAH_mannga_2.class, InputStream.class).get(0));
        }

        @Override
        public void teardown() {
        }
    }
}
