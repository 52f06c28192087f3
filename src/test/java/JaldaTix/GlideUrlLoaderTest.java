/*
 * Checks that a Uri http request, loaded through the Uri-to-stream loader built by
 * MultiModelLoaderFactory with the GlideUrl loader also registered, reaches a real local HTTP
 * server. The bytes or the failure must come back through the fetcher's callback. The server
 * answers /icon.png with four bytes and every other path with 404 and no body. The tests read
 * result right after fetch, so they rely on loadData finishing its callback before it returns.
 */
package JaldaTix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.appsflyer.glide.Priority;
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

import com.appsflyer.glide.load.model.MultiModelLoaderFactory;
import com.appsflyer.glide.load.model.ModelLoader;
import com.appsflyer.glide.load.model.GlideUrl;
import GarraVel.DataFetcher;

@RunWith(RobolectricTestRunner.class)
public class GlideUrlLoaderTest {
    /**
     * Also sent as the Content-Length of the found response.
     */
    private static final byte[] ICON = {1, 2, 3, 4};
    private HttpServer server;
    private Object result;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/icon.png");
            // A length of -1 tells HttpServer the 404 has no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? ICON.length : -1);
            // Closing the body stream ends the exchange, even when nothing was written.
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
        MultiModelLoaderFactory loaders = new MultiModelLoaderFactory()
                .append(Uri.class, InputStream.class, new LegacyUrlLoader.Factory())
                .append(GlideUrl.class, InputStream.class, new GlideUrlLoader.Factory());
        // The first loader built for Uri to InputStream is the one under test.
        ModelLoader<Uri, InputStream> loader = loaders.build(Uri.class, InputStream.class).get(0);
        // The port is read back from the running server, because it was chosen at bind time.
        Uri uri = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + path);
        assertTrue(loader.handles(uri));
        loader.buildLoadData(uri, 100, 100, new com.appsflyer.glide.load.Options()).fetcher
                .loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
                    @Override
                    public void onDataReady(InputStream data) {
                        try {
                            // The stream is read to bytes inside the callback so the test can
                            // compare content; a read error is stored instead.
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
        // The 404 must surface as an IOException, either from onLoadFailed or from reading the
        // stream.
        assertTrue(result instanceof IOException);
    }
}
