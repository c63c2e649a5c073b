/*
 * Bitmap source that makes a solid-color bitmap of its fixed width and height, filled with the
 * color the palette reports when the bitmap is decoded.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Bitmap;

public class ColorBitmapDrawable extends Bounds2 implements ConfigurableBitmapSource {

    private ColorPalette colorSource;

    /**
     * Places the bitmap at origin 0,0 by delegating to the five-argument constructor.
     */
    public ColorBitmapDrawable(ColorPalette colorSource, int width, int height) {
        this(colorSource, 0, 0, width, height);
    }

    @Override
    public Bitmap decodeBitmap(Bitmap.Config config) {
        // Each call allocates a new bitmap, so the palette color is read again on every decode.
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        bitmap.eraseColor(colorSource.getColor());
        return bitmap;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + width + " x " + height + ")";
    }

    public ColorBitmapDrawable(ColorPalette colorSource, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.colorSource = colorSource;
    }

}
