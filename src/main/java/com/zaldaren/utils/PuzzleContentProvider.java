package com.zaldaren.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.commonlibrary.R;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.mpuzzle.packages.LocalPackages;
import com.zaldaren.mpuzzle.packages.TypePackage;
import com.zaldaren.org.andengine.util.StreamUtils;
import com.zaldaren.utils.server.UriBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PuzzleContentProvider extends PictureContentProvider {

	/**
	 * GALLERY selects the logo overlay in getResultFile, and every other value selects the social
	 * render. Each value also names its own cache file.
	 */
	public static enum Type {
		GALLERY, FACEBOOK, TWITTER, MAIL
	}

	private static final String EXTERNAL = "external";
	private static final String INTERNAL = "internal";
	private static final String USER = "user";

	public static Uri generateUri(Context context, NorsaTia puzzle) {
		UriBuilder builder = UriBuilder.create("content://" + context.getPackageName());
		if (puzzle.getParent().getType() == TypePackage.INTERNAL) {
			builder.appendPath(INTERNAL);
			builder.appendPath(puzzle.getIconPath());
		} else if (puzzle.getParent().getType() == TypePackage.USER) {
			builder.appendPath(USER);
			File userFolder = LocalPackages.getUserPackagesDirectory(context);
			File puzzlePath = new File(puzzle.getIconPath());
			// The relative path is the icon's absolute path minus the base folder's length. For
			// example, base /x/user and icon /x/user/p/1.jpg give /p/1.jpg. This assumes the icon
			// lies under that folder.
			String userRelPath = puzzlePath.getAbsolutePath().substring(userFolder.getAbsolutePath().length());
			builder.appendPath(userRelPath);
		} else {
			builder.appendPath(EXTERNAL);
			File packageFolder = LocalPackages.getExternalPackagesDirectory(context);
			File puzzlePath = new File(puzzle.getIconPath());
			String packageRelPath = puzzlePath.getAbsolutePath().substring(packageFolder.getAbsolutePath().length());
			builder.appendPath(packageRelPath);
		}
		Uri result = builder.build();
		return result;
	}

	/**
	 * Draws the share logo into the bottom-right corner of the given bitmap itself and returns
	 * that same object. The bitmap therefore must be mutable for the Canvas.
	 */
	public static Bitmap getGalleryBitmap(Bitmap bitmap, Resources resources) {
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Bitmap soc = BitmapFactory.decodeResource(resources, R.drawable.share_logo);
		canvas.drawBitmap(soc, width - soc.getWidth(), height - soc.getHeight(), paint);
		soc.recycle();
		return bitmap;
	}

	public static File getResultFile(Context context, Type type, Bitmap resultBitmap,
			RadioDifficultyLevel level, boolean rotate) {
		try {
			Bitmap bb = null;
			if (type == Type.GALLERY) {
				bb = getGalleryBitmap(resultBitmap, context.getResources());
			} else {
				bb = getSocialBitmap(resultBitmap, context.getResources(), level, rotate);
			}
			// Each type has one fixed file name, such as mp_FACEBOOK, so each call overwrites the
			// earlier file of that type. Any exception on the way yields null.
			File file = new File(context.getExternalCacheDir(), "mp_" + type.name());
			FileOutputStream fOut = new FileOutputStream(file);
			bb.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.close();
			return file;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static Bitmap getSocialBitmap(Bitmap bitmap, Resources resources, RadioDifficultyLevel level,
			boolean rotate) {

		// Load background size
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Decoded here to read the layer's size into opts, which sets the size of the output
		// canvas.
		BitmapFactory.decodeResource(resources, R.drawable.share_layer, opts);

		int backgroundHeight = opts.outHeight;
		int backgroundWidth = opts.outWidth;

		// draw bg images
		Bitmap resultBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(resultBitmap);
		Paint paint = new Paint();

		// Scales uniformly to the layer's width. For example, a 400 px wide input on an 800 px
		// layer gives 2.0. The height follows the same factor, and anything beyond the canvas is
		// clipped.
		float scale = (float) backgroundWidth / (float) bitmap.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);

		canvas.drawBitmap(bitmap, matrix, paint);
		// The input bitmap is recycled here, so callers must not use it after this call.
		bitmap.recycle();

		Bitmap soc = BitmapFactory.decodeResource(resources, R.drawable.share_layer);
		canvas.drawBitmap(soc, 0, 0, paint);
		soc.recycle();

		if (rotate) {
			Bitmap medalsRotation = BitmapFactory.decodeResource(resources,
					R.drawable.share_medal_rotation);
			canvas.drawBitmap(medalsRotation, resources.getDimensionPixelSize(R.dimen.share_social_rotation_left),
					resources.getDimensionPixelSize(R.dimen.share_social_rotation_top), paint);
			medalsRotation.recycle();
		}

		int medal;
		switch (level) {
		case BEGINNER: {
			medal = R.drawable.share_medal_35;
			break;
		}
		case ADVANCED: {
			medal = R.drawable.share_medal_70;
			break;
		}
		case PROFESSIONAL: {
			medal = R.drawable.share_medal_140;
			break;
		}
		// Any level other than the three above gets share_medal_280, and a null level throws at
		// the switch.
		default: {
			medal = R.drawable.share_medal_280;
			break;
		}
		}
		Bitmap levelResource = BitmapFactory.decodeResource(resources, medal);

		canvas.drawBitmap(levelResource, resources.getDimensionPixelSize(R.dimen.share_social_level_left),
				resources.getDimensionPixelSize(R.dimen.share_social_level_top), paint);

		levelResource.recycle();
		return resultBitmap;
	}

	private String getPathFile(Uri uri) {
		List<String> segments = uri.getPathSegments();

		StringBuilder pathResource = new StringBuilder();
		// Skips the first segment, which is the type, and joins the rest with leading separators.
		// For example, external/a/b.jpg gives /a/b.jpg.
		for (int i = 1; i < segments.size(); i++) {
			pathResource.append(File.separator);
			pathResource.append(segments.get(i));
		}

		return pathResource.toString();
	}

	private String getTypePuzzle(Uri uri) {
		List<String> segments = uri.getPathSegments();

		// A URI with only a type segment counts as having no type, so generatePictureFile returns
		// null for it.
		return (segments.size() > 1) ? segments.get(0) : null;
	}

	@Override
	protected File generatePictureFile(Uri uri) {
		File file = null;
		// An unrecognised type leaves file null, which openFile turns into a
		// FileNotFoundException.
		if (EXTERNAL.equals(getTypePuzzle(uri))) {
			File path = LocalPackages.getExternalPackagesDirectory(getContext());
			file = resolveInside(path, getPathFile(uri));
		} else if (USER.equals(getTypePuzzle(uri))) {
			File path = LocalPackages.getUserPackagesDirectory(getContext());
			file = resolveInside(path, getPathFile(uri));
		} else if (INTERNAL.equals(getTypePuzzle(uri))) {
			try {
				// Every internal picture is copied into its own new cache file, so concurrent
				// requests do not share one.
				file = File.createTempFile("temp-picture", ".jpg", getContext().getCacheDir());
				if (!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				}

				// substring(1) drops the leading separator that getPathFile adds, because asset
				// paths are relative.
				InputStream inputStream = getContext().getAssets().open(getPathFile(uri).substring(1));
				OutputStream outputStream = new FileOutputStream(file);

				StreamUtils.copyAndClose(inputStream, outputStream);

			} catch (IOException e) {
				e.printStackTrace();
				file = null;
			}
		}

		return file;
	}

	/**
	 * Returns the file only if its canonical path lies inside base. For example, base /d/pkgs with
	 * relPath /../x resolves to /d/x and yields null. Appending the separator also rejects a
	 * sibling directory such as /d/pkgs2.
	 */
	private static File resolveInside(File base, String relPath) {
		File file = new File(base, relPath);
		try {
			String basePath = base.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			if (!file.getCanonicalPath().startsWith(prefix)) {
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file;
	}

	@Override
	protected String getName(Uri uri) {
		// Every picture gets this same display name in query results.
		return "Magic Puzzle";
	}
	
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		File file = generatePictureFile(uri);
		if (file == null) {
			throw new FileNotFoundException(uri.toString());
		}
		ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		if (INTERNAL.equals(getTypePuzzle(uri))) {
			// The open descriptor stays readable after the temporary copy is removed.
			file.delete();
		}
		return pfd;
	}
}
