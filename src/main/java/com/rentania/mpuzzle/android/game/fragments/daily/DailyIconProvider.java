/*
 * Decodes image files into ImageViews at a reduced sample size and deletes cached day icons;
 * loadImage can defer the view update to the view's message queue.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.game.fragments.daily.models.DayIconModel;
import com.rentania.utils.FabricUtils;

import java.io.File;

public class DailyIconProvider {

    public static void clearIconCache(DayIconModel dayModel) {
        File file = new File(dayModel.mPath + "/cache/" + dayModel.getHash());
        file.delete();
    }

    /**
     * Bounds are decoded first, then the image is sampled by the smaller of the width and height
     * ratios: a 1000x800 file into a 250x250 view gives inSampleSize 3. A decode exception is
     * logged, and the null bitmap is still shown.
     */
    public static void loadImage(ImageView imageView, String path, boolean async, View... views) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.min(options.outWidth / imageView.getWidth(), options.outHeight / imageView.getHeight());
        options.inPurgeable = true;

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            FabricUtils.logException(e);
        }

        if (async) {
            // Copied so the lambda captures an effectively final value.
            Bitmap bitmapCopy = bitmap;
            imageView.post(() -> onLoadImage(bitmapCopy, imageView, views));
        } else {
            onLoadImage(bitmap, imageView, views);
        }
    }

    private static void onLoadImage(Bitmap bitmap, ImageView imageView, View... views) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);

        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
