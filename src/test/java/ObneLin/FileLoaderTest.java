package ObneLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.glide.load.FD7VQ1u_mannga_2;
import com.appsflyer.glide.load.XoO967B_mannga_2;
import com.appsflyer.glide.load.engine.VSkJaXI_mannga_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileLoaderTest {

    @Test
    @SuppressWarnings("unchecked")
    public void decodesAFileToAResource() throws Exception {
        File file = new File("icon.png");
        FD7VQ1u_mannga_2<File, File> decoder = new FileLoader();
        XoO967B_mannga_2 options = new XoO967B_mannga_2();
        assertTrue(decoder.eir7jgU_mannga(file, options));
        VSkJaXI_mannga_2<File> resource = decoder.eir7jgU_mannga(file, 10, 10, options);
        assertEquals(file, resource.get());
        assertEquals(File.class, resource.getResourceClass());
    }
}
