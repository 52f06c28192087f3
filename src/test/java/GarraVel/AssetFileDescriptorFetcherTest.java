/*
 * Tests AssetFileDescriptorFetcher against the test assets: an asset that exists comes back as an
 * AssetFileDescriptor with the expected bytes, and a missing one is reported as a
 * FileNotFoundException. The callback puts either the data or the exception into one slot, so each
 * test checks that slot's type.
 */
package GarraVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;

import com.appsflyer.glide.Priority;
import com.appsflyer.glide.load.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class AssetFileDescriptorFetcherTest {
    /**
     * A one-element array lets the anonymous callback assign the result; the callback holds the
     * data or the exception.
     */
    private final Object[] result = new Object[1];
    private final DataFetcher.DataCallback<Object> callback = new DataFetcher.DataCallback<Object>() {
        @Override
        public void onDataReady(Object data) {
            result[0] = data;
        }

        @Override
        public void onLoadFailed(Exception e) {
            result[0] = e;
        }
    };

    private AssetFileDescriptorFetcher fetcher(String path) {
        return new AssetFileDescriptorFetcher(RuntimeEnvironment.getApplication().getAssets(), path);
    }

    @Test
    public void fetchesAnAssetsBytes() throws Exception {
        AssetFileDescriptorFetcher fetcher = fetcher("icon.txt");
        // The assertions read the result right after this call, so they rely on the callback
        // having run before loadData returns.
        fetcher.loadData(Priority.NORMAL, callback);
        // Ten bytes is exactly the length of "icon-bytes", so one read fills the buffer.
        byte[] bytes = new byte[10];
        ((AssetFileDescriptor) result[0]).createInputStream().read(bytes);
        assertEquals("icon-bytes", new String(bytes));
        assertEquals(DataSource.LOCAL, fetcher.getDataSource());
        // Releases what the fetcher opened for the asset.
        fetcher.cleanup();
    }

    @Test
    public void aMissingAssetFails() {
        fetcher("missing.txt").loadData(Priority.NORMAL, callback);
        assertTrue(result[0] instanceof FileNotFoundException);
    }
}
