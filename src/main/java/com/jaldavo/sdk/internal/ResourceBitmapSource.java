/*
 * Bitmap source backed by an Android resource plus the position and size held by Bounds2.
 * fromResourceWithSize measures the resource with a bounds-only decode and records its pixel width
 * and height, so no pixels are loaded until decodeBitmap decodes the full image in the requested
 * Config. fromResource does the same with both position values set to 0.
 */
package com.jaldavo.sdk.internal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceBitmapSource extends Bounds2 implements ConfigurableBitmapSource {
    private final Resources resources;
    private final int resourceId;

    public ResourceBitmapSource(Resources resources, int resId, int atlasX, int atlasY, int width, int height) {
        super(atlasX, atlasY, width, height);
        this.resources = resources;
        this.resourceId = resId;
    }

    public static ResourceBitmapSource fromResource(Resources resources, int resId) {
        return fromResourceWithSize(resources, resId, 0, 0);
    }

    public static ResourceBitmapSource fromResourceWithSize(Resources resources, int resId, int atlasX, int atlasY) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource returns no bitmap and only fills outWidth
        // and outHeight. These are -1 if decoding fails.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, opts);
        return new ResourceBitmapSource(resources, resId, atlasX, atlasY, opts.outWidth, opts.outHeight);
    }

    @Override // com.jaldavo.sdk.internal.ConfigurableBitmapSource
    public Bitmap decodeBitmap(Bitmap.Config config) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = config;
        return BitmapFactory.decodeResource(this.resources, this.resourceId, opts);
    }

    @Override
    public String toString() {
        // Prints the simple class name followed by the resource id in parentheses.
        return getClass().getSimpleName() + "(" + this.resourceId + ")";
    }
}
