/*
 * Turns image locations into strings tagged with a file or asset prefix, and loads such images
 * into SlideShowImage bitmaps, shrunk when a target size is given. When either target dimension is
 * nonzero, each loader first decodes only the image bounds. It then picks a power-of-two sample
 * size from those bounds and decodes the pixels with it. When both dimensions are zero, the image
 * is decoded at full size. Asset images are opened twice, once for the bounds pass and once for
 * the pixel pass, because each decode consumes its stream.
 */
package com.rentania.utils.recentImages;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.rentania.utils.FabricUtils;
import com.rentania.utils.UriUtils;
import com.rentania.utils.slideshow.SlideShowImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AbstractImageUtils {
	public static class Prefix {
		public static final String ASSET = "[asset]";
		public static final String FILE = "[file]";
	}
	
	/**
	 * File URIs get the file prefix before their path; every other URI gets the asset prefix
	 * before its path.
	 */
	public static String uriToString(Resources resources, Uri uri) {
	    if (UriUtils.isFile(uri)) {
	    	return Prefix.FILE + uri.getPath();
	    } else {
	    	return Prefix.ASSET + uri.getPath();
	    }
	}

	/**
	 * The path is taken by cutting off as many characters as the file prefix has, so the string is
	 * expected to start with that prefix. A missing file gives null. An existing file always gives
	 * a SlideShowImage, whose bitmap is null if decoding fails.
	 */
	public static SlideShowImage parseImageFromFile(String picture, int width, int height) {
		String filePath = picture.substring(Prefix.FILE.length());
		
		File file = new File(filePath);
		if(!file.exists())
			return null;
		
		Bitmap bitmap = loadBitmapFromFile(filePath, width, height);
		return new SlideShowImage(bitmap);
	}

	/**
	 * The picture string goes to the asset manager unchanged. If the asset can't be opened, the
	 * returned image wraps a null bitmap.
	 */
	public static SlideShowImage parseImageFromAsset(Context context, String picture, int width, int height) {
		Bitmap bitmap = loadBitmapFromAssets(context.getAssets(), picture, width, height);
		return new SlideShowImage(bitmap);
	}
	
	private static Bitmap loadBitmapFromFile(String filePath, int width, int height) {
	    // A zero target on one side only still goes through sampling; the other side then decides
	    // the sample size.
	    if(height != 0 || width != 0) {
	    	BitmapFactory.Options options = loadBitmapSizeFromFile(filePath);
	    	options.inSampleSize = calculateInSampleSize(options, width, height);
	    	// The options come back from the bounds-only pass, so this flag must be cleared or the
	    	// second decode would return no pixels.
	    	options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(filePath, options);
	    } else {
	    	return BitmapFactory.decodeFile(filePath);
	    }
	}

	/**
	 * A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
	 */
	private static BitmapFactory.Options loadBitmapSizeFromFile(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(filePath,options);
	    return options;
	}
	
	private static Bitmap loadBitmapFromAssets(AssetManager assetManager, String assetFile, int width, int height) {
		Bitmap bmp = null;
		InputStream openBmpStream = null;
		try {
		    openBmpStream = assetManager.open(assetFile);
		    
		    if(height != 0 || width != 0) {
		    	BitmapFactory.Options options = loadBitmapSizeFromAsset(assetManager, assetFile);
		    	options.inSampleSize = calculateInSampleSize(options, width, height);
		    	options.inJustDecodeBounds = false;
		    	bmp = BitmapFactory.decodeStream(openBmpStream,null,options);
		    } else {
		    	bmp = BitmapFactory.decodeStream(openBmpStream);
		    }
		} catch (IOException e) {
		    e.printStackTrace();
		    FabricUtils.logException(e);
		} finally {
			org.andengine.util.StreamUtils.close(openBmpStream);
		}
		return bmp;
	}
	
	private static BitmapFactory.Options loadBitmapSizeFromAsset(AssetManager assetManager, String assetFile) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		InputStream openBmpStream = null;
		try {
			openBmpStream = assetManager.open(assetFile);
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(openBmpStream, null, options);
		} catch (IOException e) {} finally {
			org.andengine.util.StreamUtils.close(openBmpStream);
		}
	    return options;
	}
	
	/**
	 * Doubles the sample size while both halved dimensions stay within 10% of the request or above
	 * it. Example: source 4000x3000, request 1000x750, halves 2000x1500. At size 1, 2000>=900 and
	 * 1500>=675, so it becomes 2. At size 2, 1000>=900 and 750>=675, so it becomes 4. At size 4,
	 * 500<900, so the result is 4 and the decode gives 1000x750.
	 */
	private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    // A source that fits both requested dimensions keeps sample size 1.
	    if (height > reqHeight || width > reqWidth) {
	        final int halfHeight = height / 2;
	        final int halfWidth = width / 2;

	        while ( isGreaterOrEqual(halfHeight / inSampleSize, reqHeight, 0.1) &&
                    isGreaterOrEqual(halfWidth / inSampleSize, reqWidth, 0.1) ) {
	            inSampleSize *= 2;
	        }
	    }

	    return inSampleSize;
	}

    /**
     * True when number1 reaches number2 reduced by the delta fraction; for example, 900 passes
     * against 1000 with delta 0.1.
     */
    private static boolean isGreaterOrEqual(int number1, int number2, double delta) {
        return number1 >= number2 - delta * number2;
    }
}
