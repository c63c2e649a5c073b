/*
 * Serves one picture per URI for reading. Subclasses map a URI to a File and a display name, and
 * query builds a one-row cursor from them. delete, insert and update throw, and getStreamTypes
 * always offers JPEG and PNG. getType derives the MIME type from the extension of the URI path.
 */
package com.zaldaren.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.webkit.MimeTypeMap;

import com.zaldaren.mpuzzle.packages.LocalPackages;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class PictureContentProvider extends ContentProvider {
	
	private static String[] mimeTypes = new String[] {
		"image/jpeg",
		"image/png"
	};

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw(new RuntimeException("PictureContentProvider.delete not supported"));
	}

	/**
	 * @param  uri
	 * @return file 
	 * It method generate File for picture from uri
	 */
	protected abstract File generatePictureFile(Uri uri);

	/**
	 * @param  uri
	 * @return name picture
	 * It is name from picture
	 */
	protected abstract String getName(Uri uri);
	
	@Override
	public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
		return(mimeTypes);
	}

	@Override
	public String getType(Uri uri) {
		// A path ending in photo.png has the extension png, which gives image/png. A path without
		// a known extension yields null.
		final String ext = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
		MimeTypeMap map = MimeTypeMap.getSingleton();
		final String type = map.getMimeTypeFromExtension(ext);
		return (type);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw(new RuntimeException("PictureContentProvider.insert not supported"));
	}

	@Override
	public boolean onCreate() {
		return (true);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// A null projection stands for all five supported columns.
		if (projection == null) {
			projection = new String[] {Media.DISPLAY_NAME, Media.SIZE, Media.DATA,
					Media.MIME_TYPE, Media.ORIENTATION};
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		File file;
		// If FileNotFoundException is thrown here, the caller gets a cursor that has the columns
		// but no rows.
		try {
			file = generatePictureFile(uri);
			File appPackagePath = LocalPackages.getExternalPackagesDirectory(getContext());
			FileUtils.enableWorldAccessRecursive(file, appPackagePath);
		} catch (FileNotFoundException e) {
			return (cursor);
		}

		// Columns are matched by name, ignoring case. Unknown columns stay null in the row, and so
		// do size and data when the file is null. The MIME type column always reports image/jpeg,
		// and orientation is always 0.
		Object[] data = new Object[projection.length];
		for (int i = 0; i < projection.length; i++) {
			if (projection[i].compareToIgnoreCase(Media.DISPLAY_NAME) == 0) {
				data[i] = getName(uri);
			} else if (projection[i].compareToIgnoreCase(Media.SIZE) == 0) {
				if (file != null) {
					data[i] = file.length();
				}
			} else if (projection[i].compareToIgnoreCase(Media.DATA) == 0) {
				if (file != null) {
					data[i] = file;
				}
			} else if (projection[i]
					.compareToIgnoreCase(Media.MIME_TYPE) == 0) {
				data[i] = mimeTypes[0];
			} else if (projection[i]
					.compareToIgnoreCase(Media.ORIENTATION) == 0) {
				data[i] = 0;
			}
		}

		cursor.addRow(data);
		return (cursor);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw(new RuntimeException("PictureContentProvider.update not supported"));
	}
}
