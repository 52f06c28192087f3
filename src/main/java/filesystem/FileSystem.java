/*
 * Puts file access behind one interface, with DEFAULT doing the work through java.io.File and
 * Okio. Its sink methods create missing parent directories and retry once. Its delete, rename and
 * directory-clearing methods turn a false result from File into an IOException, so a normal return
 * means the step succeeded.
 */
package filesystem;

import okio.Okio;
import okio.Sink;
import okio.Source;
import strings.StringDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileSystem {
    FileSystem DEFAULT = new FileSystem() {
        @Override
        public Source source(File file) throws FileNotFoundException {
            return Okio.source(file);
        }

        @Override
        public Sink sink(File file) throws FileNotFoundException {
            try {
                return Okio.sink(file);
            } catch (FileNotFoundException e) {
                // On a first FileNotFoundException the parent directories are created and the open
                // is retried once; a second failure propagates to the caller.
                file.getParentFile().mkdirs();
                return Okio.sink(file);
            }
        }

        @Override
        public Sink appendingSink(File file) throws FileNotFoundException {
            try {
                return Okio.appendingSink(file);
            } catch (FileNotFoundException e) {
                // Same retry as sink, but the file is opened for appending so its existing bytes
                // are kept.
                file.getParentFile().mkdirs();
                return Okio.appendingSink(file);
            }
        }

        @Override
        public void delete(File file) throws IOException {
            // Throws only if delete fails and the file still exists, so deleting an already absent
            // file is not an error.
            if (!file.delete() && file.exists()) {
                throw new IOException(StringDecoder.decode(new byte[]{}, "") + file);
            }
        }

        @Override
        public boolean exists(File file) {
            return file.exists();
        }

        @Override
        public long size(File file) {
            return file.length();
        }

        @Override
        public void rename(File from, File to) throws IOException {
            // The target is deleted first so renameTo does not fail over an existing file; a
            // target that cannot be removed aborts with an IOException before any rename.
            delete(to);
            if (!from.renameTo(to)) {
                throw new IOException(StringDecoder.decode(new byte[]{}, "") + from
                        + StringDecoder.decode(new byte[]{}, "") + to);
            }
        }

        @Override
        public void deleteContents(File dir) throws IOException {
            File[] files = dir.listFiles();
            if (files == null) {
                throw new IOException(StringDecoder.decode(new byte[]{}, "") + dir);
            }
            for (File file : files) {
                // Subdirectories are emptied depth-first before their own delete is attempted; dir
                // itself is kept.
                if (file.isDirectory()) {
                    deleteContents(file);
                }
                if (!file.delete()) {
                    throw new IOException(StringDecoder.decode(new byte[]{}, "") + file);
                }
            }
        }
    };

    Source source(File file) throws FileNotFoundException;

    Sink sink(File file) throws FileNotFoundException;

    Sink appendingSink(File file) throws FileNotFoundException;

    void delete(File file) throws IOException;

    boolean exists(File file);

    long size(File file);

    void rename(File from, File to) throws IOException;

    void deleteContents(File directory) throws IOException;
}
