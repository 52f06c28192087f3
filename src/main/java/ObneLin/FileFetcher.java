package ObneLin;

import java.io.File;

/**
 * Wraps a local {@link File}.
 */
public class FileFetcher extends S150Gjl_mannga.SimpleResource<File> {
    public FileFetcher(File model) {
        super(model);
    }
}
