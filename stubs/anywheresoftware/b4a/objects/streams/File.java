// Stand-in for the runtime's File keyword object: files in folders, the app's assets ("AssetsDir") and content Uris ("ContentDir").
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import anywheresoftware.b4a.BA;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
    static final String ASSETS_DIR = "AssetsDir";
    static final String CONTENT_DIR = "ContentDir";

    public static String getDirAssets() {
        return ASSETS_DIR;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    /**
     * Given "AssetsDir" this stub only checks a path on disk by that name, so it gives false for
     * the app's assets, unlike the B4A runtime, which looks the name up among the assets.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    /** Opens a file for reading: an asset, a content / file Uri or a file in a folder. */
    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        if (dir.equals(ASSETS_DIR))
            return BA.applicationContext.getAssets().open(fileName);
        if (dir.equals(CONTENT_DIR)) {
            InputStream in = BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
            if (in == null)
                throw new IOException("Cannot open " + fileName);
            return in;
        }
        return new java.io.FileInputStream(new java.io.File(dir, fileName));
    }

    public static void Copy(String dir1, String fileName1, String dir2, String fileName2) throws IOException {
        try (InputStream in = OpenInput(dir1, fileName1);
                OutputStream out = new FileOutputStream(new java.io.File(dir2, fileName2))) {
            in.transferTo(out);
        }
    }
}
