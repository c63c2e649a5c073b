/*
 * Converts between Uri, File and resource ids, and opens a Uri as a stream, picking the source
 * from its scheme.
 */
package com.rentania.utils;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UriUtils {
    public static File createFileFromUri(Uri sourceUri) {
        // Uses only the path, so the scheme and authority are dropped.
        return new File(sourceUri.getPath());
    }

    public static Uri createUriFromResource(int resourceId) {
        return Uri.parse("android.resource://" + AppContext.getInstance().getAppContext().getPackageName() + "/" + resourceId);
    }

    public static Uri createUriFromAssets(String assetPath) {
        // Adds no scheme, so a plain path such as fonts/a.ttf later counts as an asset in
        // isAssets.
        return Uri.parse(assetPath);
    }

    public static Uri createUriFromFile(File file) {
        return Uri.fromFile(file);
    }

    public static boolean isFile(Uri sourceUri) {
        return "file".equals(sourceUri.getScheme());
    }

    public static boolean isAssets(Uri sourceUri) {
        String scheme = sourceUri.getScheme();
        // A missing or empty scheme both mean an asset path.
        return scheme == null || "".equals(scheme);
    }

    public static InputStream openUriInputStream(Uri sourceUri) throws IOException {
        InputStream stream = null;
        AppContext app = AppContext.getInstance();
        // File is checked first, then assets; everything else, including android.resource URIs
        // from createUriFromResource, goes to the ContentResolver.
        if (isFile(sourceUri)) {
            stream = new FileInputStream(sourceUri.getPath());
        } else if (isAssets(sourceUri)) {
            AssetManager assetManager = app.getAssets();
            stream = assetManager.open(sourceUri.getPath());
        } else {
            ContentResolver resolver = app.getAppContext().getContentResolver();
            stream = resolver.openInputStream(sourceUri);
        }
        // The caller owns and must close this stream.
        return stream;
    }
}
