/*
 * Image helpers: a dimming lighting filter, a header-only size probe for assets, decoding a bitmap
 * from a Uri with a chosen sample size and mutability, and a center-crop draw of one bitmap into
 * another.
 */
package com.rentania.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * LightingColorFilter multiplies each colour channel by 0x88/0xFF and adds 1, dimming colours
     * to a little over half brightness.
     */
    public static final ColorFilter GRAY_FILTER = new LightingColorFilter(0xFF888888, 0x01);

    public static Size2 getImageSize(String image) {
        AssetManager manager = AppContext.getInstance().getAssets();
        int height = 0;
        int width = 0;
        // Only the header is read through inJustDecodeBounds, so no pixels are allocated; if the
        // asset can't be opened the result is 0 by 0.
        try (InputStream im = manager.open(image)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Rect outRect = new Rect();
            BitmapFactory.decodeStream(im, outRect, options);
            height = options.outHeight;
            width = options.outWidth;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new Size2(width, height);
    }

    @Nullable
    public static Bitmap createBitmap(@NonNull final Uri imageUri, boolean mutable, final int inSampleSize) {
        InputStream stream = null;
        try {
            stream = UriUtils.openUriInputStream(imageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            options.inMutable = mutable;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeStream can itself return null for data it can't decode, hence @Nullable; only
            // an IOException reaches the fallback below.
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            Log.e("ImageUtils", "Can't create bitmap", e);
        } finally {
            StreamUtils.close(stream);
        }

        // Fall back to an empty 1x1 bitmap when the image can't be opened
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    public static void scaleCenterCrop(Bitmap bitmap, Bitmap destination, int newHeight, int newWidth) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();

        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        // The larger scale makes the image cover the whole target, and the overflow is centred off
        // the edges: a 200x100 source drawn into 100x100 gets scale 1 and left -50, so the middle
        // 100 columns remain.
        float scale = Math.max(xScale, yScale);

        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        // destination must be mutable for a Canvas to draw on it; the parameters come as height
        // then width.
        Canvas canvas = new Canvas(destination);
        canvas.drawBitmap(bitmap, null, targetRect, null);
    }
}
