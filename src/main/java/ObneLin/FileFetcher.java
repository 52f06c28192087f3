package ObneLin;

import java.io.File;

/**
 * Wraps a local {@link File}.
 */
public class FileFetcher extends com.appsflyer.glide.load.resource.SimpleResource<File> {
    public FileFetcher(File model) {
        super(model);
    }
}
