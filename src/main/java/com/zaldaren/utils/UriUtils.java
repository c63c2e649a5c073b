/*
 * Builds and classifies Uri values for files, raw resources and assets, and opens an InputStream
 * for any of them by scheme. openUriInputStream tests file, then resource, then asset, and hands
 * every other scheme to the ContentResolver.
 */
package com.zaldaren.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UriUtils {
	private static final String FILE_SHEME = "file";

	/**
	 * An empty scheme, like a missing one, marks an asset path in isAssets.
	 */
	private static final String ASSETS_SHEME = "";

	private static final String RESOURCE_SHEME = "resource";

	public static File createFileFromUri(Uri uri) {
		return new File(uri.getPath());
	}

	/**
	 * A bare relative path such as fonts/a.ttf parses with no scheme, which isAssets treats as an
	 * asset.
	 */
	public static Uri createUriFromAssets(String path) {
		return Uri.parse(path);
	}

	public static Uri createUriFromFile(File file) {
		return Uri.fromFile(file);
	}

	/**
	 * Id 2131 becomes resource:2131; getIdResourceFromUri parses that part back, throwing
	 * NumberFormatException if it is not an integer.
	 */
	public static Uri createUriFromResources(int id) {
		return Uri.fromParts(RESOURCE_SHEME, String.valueOf(id), null);
	}

	public static int getIdResourceFromUri(Uri uri) {
		return Integer.parseInt(uri.getSchemeSpecificPart());
	}

	public static boolean isAssets(Uri uri) {
		return uri.getScheme() == null || ASSETS_SHEME.equals(uri.getScheme());
	}

	public static boolean isFile(Uri uri) {
		return FILE_SHEME.equals(uri.getScheme());
	}

	public static boolean isResource(Uri uri) {
		return RESOURCE_SHEME.equals(uri.getScheme());
	}

	public static InputStream openUriInputStream(Context ctx, Uri uri)
			throws IOException {
		if (UriUtils.isFile(uri)) {
			return new FileInputStream(uri.getPath());
		} else if (UriUtils.isResource(uri)) {
			return ctx.getResources().openRawResource(
					UriUtils.getIdResourceFromUri(uri));
		} else if (UriUtils.isAssets(uri)) {
			// Only the path is used, so any query or fragment is ignored.
			return ctx.getAssets().open(uri.getPath());
		} else {
			return ctx.getContentResolver().openInputStream(uri);
		}
	}
}
