/*
 * Runs FileSystem.DEFAULT through writing, appending, sizing, renaming, reading and deleting files
 * under a temporary folder. The parent directory does not exist at first, so the first sink must
 * create it.
 */
package filesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import okio.BufferedSink;
import okio.Okio;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileSystemTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * try-with-resources closes the buffered sink, which flushes the text before size or read
     * checks run.
     */
    private static void write(okio.Sink sink, String text) throws Exception {
        try (BufferedSink out = Okio.buffer(sink)) {
            out.writeUtf8(text);
        }
    }

    @Test
    public void readsWritesRenamesAndDeletesFiles() throws Exception {
        FileSystem fs = FileSystem.DEFAULT;
        File dir = new File(tmp.getRoot(), "missing");
        File file = new File(dir, "a.txt");
        write(fs.sink(file), "abc");
        write(fs.appendingSink(file), "de");
        // Three bytes written plus two appended gives 5, so the appending sink did not truncate
        // the file.
        assertEquals(5, fs.size(file));

        File renamed = new File(dir, "b.txt");
        fs.rename(file, renamed);
        assertFalse(fs.exists(file));
        assertEquals("abcde", Okio.buffer(fs.source(renamed)).readUtf8());

        fs.delete(renamed);
        assertFalse(fs.exists(renamed));
        write(fs.sink(new File(dir, "sub/c.txt")), "x");
        // deleteContents also removes the nested sub directory with its file, but keeps dir
        // itself, leaving it empty.
        fs.deleteContents(dir);
        assertEquals(0, dir.listFiles().length);
    }
}
