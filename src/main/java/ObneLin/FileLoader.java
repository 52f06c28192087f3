package ObneLin;

import com.appsflyer.glide.load.ResourceDecoder;
import com.appsflyer.glide.load.Options;
import com.appsflyer.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

/**
 * A {@link ResourceDecoder} that produces {@link Resource}s for local {@link File}s.
 */
public class FileLoader implements ResourceDecoder {

    // Raw interface entry points delegate to the typed methods.
    @Override
    public Resource decode(Object o, int width, int height, Options options) throws IOException {
        return buildLoadData((File) o, width, height, options);
    }

    @Override
    public boolean handles(Object o, Options options) throws IOException {
        return handles((File) o, options);
    }

    public boolean handles(File model, Options options) {
        return true;
    }

    public Resource<File> buildLoadData(
            File model, int width, int height, Options options) {
        return new FileFetcher(model);
    }
}
