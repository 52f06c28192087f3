package JaldaTix;

import AjoibmB_mannga.NorleVo_2;
import AjoibmB_mannga.DorreFen_2;
import AjoibmB_mannga.PelviVel_2;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.glide.load.XoO967B_mannga_2;

import java.io.InputStream;

/**
 * Loads data from {@link Uri}s to open {@link InputStream}s.
 */
public class UriLoader implements PelviVel_2 {
    private final Context context;

    // Raw interface entry points delegate to the typed methods.
    @Override
    public boolean RVN410r_mannga(Object o) {
        return handles((Uri) o);
    }

    @Override
    public PelviVel_2.eir7jgU_mannga_2 teltaNia(Object o, int width, int height, XoO967B_mannga_2 options) {
        return buildLoadData((Uri) o, width, height, options);
    }

    public UriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public PelviVel_2.eir7jgU_mannga_2<InputStream> buildLoadData(Uri uri, int width, int height,
                                                             XoO967B_mannga_2 options) {
        // No load data for sizes the helper rejects.
        if (!d9vOQS4_mannga.teltaNia_2.ElleZa(width, height)) {
            return null;
        }

        return new PelviVel_2.eir7jgU_mannga_2<>(new KY2xyXr_mannga.sollaTor_2(uri),
                d9vOQS4_mannga.lanteRel_2.eir7jgU_mannga(context, uri));
    }

    public boolean handles(Uri uri) {
        return d9vOQS4_mannga.teltaNia_2.Whao55k_mannga(uri);
    }

    /**
     * Produces {@link UriLoader}s for the given {@link Context}.
     */
    public static class Factory implements NorleVo_2<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public PelviVel_2<Uri, InputStream> eir7jgU_mannga(DorreFen_2 multiFactory) {
            return new UriLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
