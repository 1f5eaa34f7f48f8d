// Stand-in for androidx's FileProvider (not served here): a small ContentProvider that serves, read-only,
// the files under the app's internal files dir.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    /** content://authority/<the file's path relative to context.getFilesDir()>. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String root = context.getFilesDir().getPath() + File.separator;
        if (!file.getPath().startsWith(root))
            throw new IllegalArgumentException("Failed to find a configured root that contains " + file);
        // androidx's FileProvider puts the name of a configured root first in the path; this stub
        // has no roots and uses the path under the files dir directly.
        return new Uri.Builder().scheme("content").authority(authority).encodedPath(Uri.encode(file.getPath().substring(root.length()), "/")).build();
    }

    private File fileFor(Uri uri) {
        return new File(getContext().getFilesDir(), uri.getPath());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file always opens read-only, whereas androidx's FileProvider
        // opens it in the mode asked for.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        return mime != null ? mime : "application/octet-stream";
    }

    /** The file's name and size, as a receiving app asks for them. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[] {uri.getLastPathSegment(), fileFor(uri).length()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Files are served read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Files are served read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // androidx's FileProvider deletes the file here; this stub throws instead.
        throw new UnsupportedOperationException("Files are served read-only");
    }
}
