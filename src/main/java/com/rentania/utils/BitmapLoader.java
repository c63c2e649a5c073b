/*
 * Decodes bitmaps from assets, files or resources, optionally downsampled toward a wanted size.
 * Sized loads take two passes: readBounds or readFileBounds decode only the header to fill
 * outWidth and outHeight, calculateInSampleSize picks a power-of-two divisor from them, and the
 * same options object then decodes the pixels. parseAbstractImage sends an ImageSource down the
 * asset or the file path, and loadBitmapSafe retries resource decoding with coarser sampling after
 * out-of-memory errors.
 */
package com.rentania.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.jaldavo.sdk.internal.ImageSource;


public class BitmapLoader {

    private static boolean isWithinTolerance(int value, int target, double margin) {
        // Only the lower bound is checked: value must reach at least target minus margin times
        // target, e.g. 675 for target 750 and margin 0.1.
        return (value >= target - (target * margin));
    }

	private static Bitmap loadAssetBitmap(final AssetManager pAssets, final String pAssetBitmapTexturePath, final int pMaxWidth, final int pMaxHeight) {
		InputStream in = null;
		try {
			in = pAssets.open(pAssetBitmapTexturePath);

			// A maximum of 0 by 0 means no limit, so the asset is decoded at full size.
			if(pMaxHeight == 0 && pMaxWidth == 0) {
				return BitmapFactory.decodeStream(in);
			}

			// Bounds come from a second stream opened by readBounds, so in is still at its start
			// for the pixel decode below.
			BitmapFactory.Options options = readBounds(pAssets, pAssetBitmapTexturePath);
			options.inSampleSize = calculateInSampleSize(options, pMaxWidth, pMaxHeight);
			// Must be cleared, otherwise the decode would again fill in only the bounds and return
			// no bitmap.
			options.inJustDecodeBounds = false;

			return BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			e.printStackTrace();
            CrashLogger.logException(e);
			// IO failures are printed and reported, and the caller gets null; finally still closes
			// the stream on every return path.
			return null;
		} finally {
			StreamUtils.close(in);
		}
	}

	private static Bitmap decodeFileBitmap(final String pAssetBitmapTexturePath, final int pMaxWidth, final int pMaxHeight) {
		if(pMaxHeight == 0 && pMaxWidth == 0) {
			return BitmapFactory.decodeFile(pAssetBitmapTexturePath);
		}

        BitmapFactory.Options options = readFileBounds(pAssetBitmapTexturePath);
		options.inSampleSize = calculateInSampleSize(options, pMaxWidth, pMaxHeight);
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(pAssetBitmapTexturePath, options);
	}

	public static int calculateInSampleSize(final BitmapFactory.Options pBitmapFactoryOptions, final int pWantedWidth, final int pWantedHeight) {
		final int height = pBitmapFactoryOptions.outHeight;
		final int width = pBitmapFactoryOptions.outWidth;

		// For a 4000x3000 image wanted at 1000x750 the halves are 2000x1500: at sample 1 they give
		// 1500>=675 and 2000>=900, so 2; at 2, 750 and 1000 still pass, so 4; at 4, 375 fails, so
		// 4 is returned and the decode comes out 1000x750.
		if (height > pWantedHeight || width > pWantedWidth) {
			int sampleSize = 1;

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

            while (isWithinTolerance(halfHeight / sampleSize, pWantedHeight, 0.1)
                    && isWithinTolerance(halfWidth / sampleSize, pWantedWidth, 0.1)) {
				sampleSize *= 2;
			}
			return sampleSize;
		}
		// Images already within the wanted size are decoded at full size.
		return 1;
	}

    public static int calculateInSampleSizeStrict(final BitmapFactory.Options pBitmapFactoryOptions, final int pWantedWidth, final int pWantedHeight) {
		int height = pBitmapFactoryOptions.outHeight;
		int width = pBitmapFactoryOptions.outWidth;
		int sampleSize = 1;

		// Halves until both sides fit, so the halved sides end at or below the wanted size: 1001
		// wide wanted at 1000 gives 2, decoding at about 500.
		while (height > pWantedHeight || width > pWantedWidth) {
			sampleSize *= 2;
			height /= 2;
			width /= 2;
		}

		return sampleSize;
	}

	private static BitmapFactory.Options readBounds(final AssetManager pAssets, final String pAssetBitmapTexturePath) {
		BitmapFactory.Options decOptions = new BitmapFactory.Options();
		InputStream inputStream = null;
		try {
			inputStream = pAssets.open(pAssetBitmapTexturePath);
			decOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, decOptions);
		} catch (final IOException e) {
		} finally {
			StreamUtils.close(inputStream);
		}
		return decOptions;
	}

    private static BitmapFactory.Options readFileBounds(final String filePath) {
        BitmapFactory.Options decOptions = new BitmapFactory.Options();
        decOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, decOptions);
        return decOptions;
    }


    public static Bitmap loadBitmapSafe(final Context ctx, final int pResourceIndex) {
        Bitmap bitmap = null;
        int sampleSize = 1;
        // Retry with a doubled sample size until decoding no longer runs out of memory
        while (bitmap == null) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try {
                bitmap = BitmapFactory.decodeResource(ctx.getResources(),
                        pResourceIndex, options);
                // A null result from the decoder is returned at once; only an OutOfMemoryError
                // leads to another try.
                return bitmap;
            } catch (OutOfMemoryError e) {
            }
            sampleSize *= 2;
        }
        return bitmap;
    }

    @Nullable
    public static Bitmap parseAbstractImage(Context context, ImageSource imageSource, int width, int height) {
        // An asset path is opened through the AssetManager; any other path is read from the file
        // system.
        if (imageSource.isAsset()) {
            return parseImageFromAsset(context, imageSource.getPath(), width, height);
        } else {
            return parseImageFromFile(new File(imageSource.getPath()), width, height);
        }
    }

    public static Bitmap parseImageFromAsset(final Context pContext, final String pAssetBitmapTexturePath, final int pMaxWidth, final int pMaxHeight) {
        return loadAssetBitmap(pContext.getAssets(), pAssetBitmapTexturePath, pMaxWidth, pMaxHeight);
    }

    @Nullable
	public static Bitmap parseImageFromFile(final File imageFile, final int pMaxWidth, final int pMaxHeight) {
		// A missing file yields null with no decode attempt.
		if (!imageFile.exists()) {
			return null;
		} else {
            return decodeFileBitmap(imageFile.getAbsolutePath(), pMaxWidth, pMaxHeight);
		}
	}
}
