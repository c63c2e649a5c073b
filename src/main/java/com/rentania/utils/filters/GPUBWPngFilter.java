package com.rentania.utils.filters;

import android.graphics.Bitmap;
import android.graphics.Color;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Lays a frame picture over the image, with its transparency taken from a separate black-and-white
 * mask ("..._alfa"): white shows the frame, black keeps the image, grey mixes them. Without a mask
 * the frame's own alpha is used.
 */
public class GPUBWPngFilter extends GPUImageTwoInputFilter {
    private Bitmap frame;
    private Bitmap mask;

    @Override
    public void setBitmap(Bitmap bitmap) {
        super.setBitmap(bitmap);
        frame = bitmap;
    }

    public void setMaskBitmap(Bitmap bitmap) {
        mask = bitmap;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        if (frame == null || mask == null) {
            super.apply(pixels, width, height);
            return;
        }
        int[] framePixels = pixelsOf(frame, width, height);
        int[] maskPixels = pixelsOf(mask, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int m = maskPixels[i];
            float alpha = (Color.red(m) + Color.green(m) + Color.blue(m)) / (3f * 255f);
            int base = pixels[i];
            int over = framePixels[i];
            pixels[i] = Color.argb(Color.alpha(base),
                    Math.round(Color.red(base) + (Color.red(over) - Color.red(base)) * alpha),
                    Math.round(Color.green(base) + (Color.green(over) - Color.green(base)) * alpha),
                    Math.round(Color.blue(base) + (Color.blue(over) - Color.blue(base)) * alpha));
        }
    }

    @Override
    protected float blendChannel(float base, float overlay) {
        return overlay;
    }
}
