/*
 * Presents an asset bitmap at a scaled size: the region keeps the inner source's position, and its
 * width and height are the inner source's times the scale, truncated to int. create builds the
 * inner source from the context's AssetManager and the asset path; onLoadBitmap loads its bitmap
 * and resizes it to the current region size, so a scale set through setScale applies to later
 * loads.
 */
package com.zaldaren.mpuzzle.android.utils.andengine.textures;

import android.content.Context;
import android.graphics.Bitmap;

import org.andengine.opengl.c.a.a.a.c_2;
import org.andengine.opengl.c.a.b.a_2;
import org.andengine.opengl.c.a.b.b_2;

public class AssetScaledBitmapTextureAtlasSource extends a_2 implements IScaledTextureSource {
    private float mScale;
    private org.andengine.opengl.c.a.a.a.a_2 mSource;

    protected AssetScaledBitmapTextureAtlasSource(float scale, org.andengine.opengl.c.a.a.a.a_2 source) {
        // The cast truncates: width 100 at scale 0.75 gives 75, height 33 at scale 0.5 gives 16.
        super(source.getTextureX(), source.getTextureY(), (int) (source.getTextureWidth() * scale), (int) (source.getTextureHeight() * scale));

        mScale = scale;
        mSource = source;
    }

    public static AssetScaledBitmapTextureAtlasSource create(final Context pContext, final String pAssetPath, float scale) {
        org.andengine.opengl.c.a.a.a.a_2 source = org.andengine.opengl.c.a.a.a.a_2.a(pContext.getAssets(), pAssetPath);
        return new AssetScaledBitmapTextureAtlasSource(scale, source);
    }

    public AssetScaledBitmapTextureAtlasSource deepCopy() {
        return new AssetScaledBitmapTextureAtlasSource(mScale, mSource.a());
    }

    /**
     * Returns the same deepCopy result, typed as c_2 here and as b_2 below.
     */
    public c_2 deepCopy_2() {
        return deepCopy();
    }

    public b_2 deepCopy_3() {
        return deepCopy();
    }

    @Override
    public float getBaseHeight() {
        // Unscaled size, read from the inner source rather than from this region.
        return mSource.getTextureHeight();
    }

    @Override
    public float getBaseWidth() {
        return mSource.getTextureWidth();
    }

    @Override
    public float getScale() {
        return mScale;
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
        Bitmap bitmap = mSource.onLoadBitmap(pBitmapConfig);
        // At scale 1 the source bitmap is returned untouched. Otherwise it is filtered to the
        // truncated size and the original, if a new bitmap came back, is recycled and must not be used afterwards.
        if (getScale() != 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, getTextureWidth(), getTextureHeight(), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        return bitmap;
    }

    @Override
    public void setScale(float scale) {
        // Sizes are recomputed from the inner source, not from the current size, so scale 2
        // followed by scale 0.5 ends at half the base size.
        this.mScale = scale;
        setTextureWidth((int) (mSource.getTextureWidth() * scale));
        setTextureHeight((int) (mSource.getTextureHeight() * scale));
    }
}
