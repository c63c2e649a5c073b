/*
 * Base for a read-only ContentProvider that serves one picture file per URI to other apps.
 * Subclasses turn a URI into a file and a display name, and this class builds the single-row
 * metadata cursor for query. It also derives the MIME type from the URI's extension and advertises
 * JPEG and PNG as stream types. Every write operation throws.
 */
package com.rentania.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.rentania.mpuzzle.packages.LocalPackages;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class PictureContentProvider extends ContentProvider {

    /**
     * Returned as-is for every stream-type request.
     */
    private static String[] mimeTypes = {"image/jpeg", "image/png"};

    @Override
    public boolean onCreate() {
        // Has no setup of its own, so creation always reports success.
        return true;
    }


    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new RuntimeException("PictureContentProvider.delete not supported");
    }

    @Override
    public String getType(Uri uri) {
        // The MIME type comes only from the extension of the URI path. For example .../icon.png
        // gives image/png, and an extension MimeTypeMap does not know gives null.
        String ext = uri.getPath();
        ext = MimeTypeMap.getFileExtensionFromUrl(ext);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getMimeTypeFromExtension(ext);
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new RuntimeException("PictureContentProvider.insert not supported");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no projection, all five supported columns are returned in this order.
        if (projection == null) {
            projection = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
                    Images.Media.DATA, Images.Media.MIME_TYPE, Images.Media.ORIENTATION};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        File file = null;
        try {
            file = generatePictureFile(uri);
            FileUtils.enableWorldAccessRecursive(file, LocalPackages.getExternalPackagesDirectory());
        } catch (FileNotFoundException e) {
            Crashlytics.logException(e);
            // When the file cannot be resolved, the cursor has its columns but no row.
            return cursor;
        }

        // Column names are matched without regard to case. Names outside the five supported ones
        // are left null, and so are SIZE and DATA when the subclass returns no file.
        Object[] rowUris = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (projection[i].compareToIgnoreCase(OpenableColumns.DISPLAY_NAME) == 0) {
                rowUris[i] = getName(uri);
            }
            else if (projection[i].compareToIgnoreCase(OpenableColumns.SIZE) == 0) {
                if (file != null) {
                    rowUris[i] = file.length();
                }
            }
            else if (projection[i].compareToIgnoreCase(Images.Media.DATA) == 0) {
                if (file != null) {
                    // The File object itself is stored, and MatrixCursor gives it back as its path
                    // string through toString.
                    rowUris[i] = file;
                }
            }
            else if (projection[i].compareToIgnoreCase(Images.Media.MIME_TYPE) == 0) {
                // The MIME type and orientation columns are fixed and do not depend on the file,
                // so a PNG is still reported as image/jpeg here.
                rowUris[i] = "image/jpeg";
            }
            else if (projection[i].compareToIgnoreCase(Images.Media.ORIENTATION) == 0) {
                rowUris[i] = 0;
            }
        }
        cursor.addRow(rowUris);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new RuntimeException("PictureContentProvider.update not supported");
    }

    @Override
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        // The filter argument is not consulted.
        return mimeTypes;
    }

    /**
     * Resolves a URI to the file to serve, or throws FileNotFoundException when it cannot.
     */
    protected abstract File generatePictureFile(Uri uri) throws FileNotFoundException;
    protected abstract String getName(Uri uri);

}
