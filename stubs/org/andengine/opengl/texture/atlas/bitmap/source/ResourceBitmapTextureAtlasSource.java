// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

/**
 * A drawable resource (image or shape); its size is the drawable's own size, at least 1x1, read
 * when it is created.
 */
public class ResourceBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
    private final Resources mResources;
    private final int mDrawableResourceID;

    ResourceBitmapTextureAtlasSource(Resources pResources, int pDrawableResourceID, int pTextureX, int pTextureY, int pTextureWidth, int pTextureHeight) {
        super(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
        mResources = pResources;
        mDrawableResourceID = pDrawableResourceID;
    }

    public static ResourceBitmapTextureAtlasSource create(Resources pResources, int pDrawableResourceID) {
        Drawable drawable = pResources.getDrawable(pDrawableResourceID, null);
        return new ResourceBitmapTextureAtlasSource(pResources, pDrawableResourceID, 0, 0,
                Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
    }

    @Override
    public ResourceBitmapTextureAtlasSource deepCopy() {
        return new ResourceBitmapTextureAtlasSource(mResources, mDrawableResourceID, mTextureX, mTextureY, mTextureWidth, mTextureHeight);
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
        Drawable drawable = mResources.getDrawable(mDrawableResourceID, null);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mTextureWidth), Math.max(1, mTextureHeight), pBitmapConfig);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
