package JaldaTix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.appsflyer.glide.XoO967B_mannga_2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import AjoibmB_mannga.DorreFen_2;
import AjoibmB_mannga.PelviVel_2;
import AjoibmB_mannga.XyJgnAH_mannga_2;
import GarraVel.DataFetcher;

@RunWith(RobolectricTestRunner.class)
public class GlideUrlLoaderTest {
    private static final byte[] ICON = {1, 2, 3, 4};
    private HttpServer server;
    private Object result;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/icon.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? ICON.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(ICON);
                }
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void fetch(String path) {
        DorreFen_2 loaders = new DorreFen_2()
                .append(Uri.class, InputStream.class, new LegacyUrlLoader.Factory())
                .append(XyJgnAH_mannga_2.class, InputStream.class, new GlideUrlLoader.Factory());
        PelviVel_2<Uri, InputStream> loader = loaders.build(Uri.class, InputStream.class).get(0);
        Uri uri = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + path);
        assertTrue(loader.RVN410r_mannga(uri));
        loader.teltaNia(uri, 100, 100, new com.appsflyer.glide.load.XoO967B_mannga_2()).fetcher
                .loadData(XoO967B_mannga_2.NORMAL, new DataFetcher.DataCallback<InputStream>() {
                    @Override
                    public void onDataReady(InputStream data) {
                        try {
                            result = data.readAllBytes();
                        } catch (IOException e) {
                            result = e;
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        result = e;
                    }
                });
    }

    @Test
    public void urlLoaderFetchesFromTheServer() {
        fetch("/icon.png");
        assertArrayEquals(ICON, (byte[]) result);
    }

    @Test
    public void aMissingImageFailsTheLoad() {
        fetch("/none.png");
        assertTrue(result instanceof IOException);
    }
}
