package ObneLin;

import com.appsflyer.glide.load.FD7VQ1u_mannga_2;
import com.appsflyer.glide.load.XoO967B_mannga_2;
import com.appsflyer.glide.load.engine.VSkJaXI_mannga_2;

import java.io.File;
import java.io.IOException;

/**
 * A {@link FD7VQ1u_mannga_2} that produces {@link VSkJaXI_mannga_2}s for local {@link File}s.
 */
public class FileLoader implements FD7VQ1u_mannga_2 {

    // Raw interface entry points delegate to the typed methods.
    @Override
    public VSkJaXI_mannga_2 eir7jgU_mannga(Object o, int width, int height, XoO967B_mannga_2 options) throws IOException {
        return buildLoadData((File) o, width, height, options);
    }

    @Override
    public boolean eir7jgU_mannga(Object o, XoO967B_mannga_2 options) throws IOException {
        return handles((File) o, options);
    }

    public boolean handles(File model, XoO967B_mannga_2 options) {
        return true;
    }

    public VSkJaXI_mannga_2<File> buildLoadData(
            File model, int width, int height, XoO967B_mannga_2 options) {
        return new FileFetcher(model);
    }
}
