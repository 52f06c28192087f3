/*
 * Checks that FileLoader, used as a ResourceDecoder from File to File, accepts a file and wraps
 * that same File object in a Resource that reports File.class.
 */
package ObneLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.glide.load.ResourceDecoder;
import com.appsflyer.glide.load.Options;
import com.appsflyer.glide.load.engine.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileLoaderTest {

    @Test
    @SuppressWarnings("unchecked")
    public void decodesAFileToAResource() throws Exception {
        // The file is never created, so the test relies on handles and decode not reading it from
        // disk.
        File file = new File("icon.png");
        ResourceDecoder<File, File> decoder = new FileLoader();
        Options options = new Options();
        assertTrue(decoder.handles(file, options));
        Resource<File> resource = decoder.decode(file, 10, 10, options);
        // The resource must hold the very same File that was passed in.
        assertEquals(file, resource.get());
        assertEquals(File.class, resource.getResourceClass());
    }
}
