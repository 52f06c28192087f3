/*
 * Saves and loads UTF-8 text files in a storage subfolder of the files dir or cache dir, and
 * decrypts server values with CipherHelper. Nothing here throws on failure: saving returns false,
 * while loading and decoding return an empty string.
 */
package utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import RenraNia.CipherHelper;

/**
 * Small text files of the app: kept in the app's files dir ({@code internal}) or its cache dir.
 */
public class StorageUtils {

    public static boolean saveFile(Context context, String name, String data, boolean internal) {
        try {
            // Files.write with no options creates the file or truncates an existing one, so each
            // save replaces the whole content.
            Files.write(file(context, name, internal).toPath(), data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String loadFile(Context context, String name, boolean internal) {
        File f = file(context, name, internal);
        try {
            // A missing file reads as "" just like an I/O error, so a caller can't tell the two
            // apart.
            return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Decrypts a value the server sends enciphered; "" when it can't. */
    public static String decodeValue(String value) {
        try {
            return new CipherHelper().decrypt(value);
        } catch (Exception e) {
            // Any exception from decrypt, whatever its cause, turns into an empty string.
            return "";
        }
    }

    private static File file(Context context, String name, boolean internal) {
        // mkdirs runs on every call and its result is ignored; if the folder can't be made, the
        // failure shows up as an IOException on write. For example, name "cfg" with internal true
        // maps to files/storage/f_cfg.
        File dir = new File(internal ? context.getFilesDir() : context.getCacheDir(), "storage");
        dir.mkdirs();
        return new File(dir, "f_" + name);
    }
}
