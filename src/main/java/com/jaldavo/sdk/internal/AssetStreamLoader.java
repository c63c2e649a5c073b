/*
 * Opens app assets through the Context's AssetManager in streaming mode after dropping one leading
 * slash, and wraps .svgz assets in a GZIPInputStream; guessMimeType separately maps a path to a
 * MIME type, falling back to text/plain.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Opens files from the app's assets by path, unpacking .svgz streams.
 */
public class AssetStreamLoader {
    @NonNull private Context context;

    public AssetStreamLoader(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public static String guessMimeType(@NonNull String assetPath) {
        String mt = MimeTypeResolver.fromPath(assetPath);
        if (mt == null) {
            return "text/plain";
        }
        return mt;
    }

    @NonNull
    private static InputStream maybeGunzip(@NonNull String assetPath, @NonNull InputStream inputStream) throws IOException {
        if (assetPath.endsWith(".svgz")) {
            // The suffix test is case-sensitive, and the GZIPInputStream constructor reads the
            // gzip header at once, so a .svgz asset that is not gzip data throws an IOException
            // here.
            return new GZIPInputStream(inputStream);
        } else {
            return inputStream;
        }
    }

    @NonNull
    private static String stripLeadingSlash(@NonNull String assetPath) {
        // Removes just one slash: /img/a.png gives img/a.png, //a gives /a, and a lone / is kept.
        if (assetPath.length() > 1 && assetPath.charAt(0) == '/') {
            return assetPath.substring(1);
        }
        return assetPath;
    }

    @NonNull
    public InputStream openAsset(@NonNull String assetPath) throws IOException {
        assetPath = stripLeadingSlash(assetPath);

        InputStream is = this.context.getAssets().open(assetPath, AssetManager.ACCESS_STREAMING);

        is = maybeGunzip(assetPath, is);
        return is;
    }
}
