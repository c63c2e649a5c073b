// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

/** Loads the wrapped source's bitmap, then lets the subclass paint on a copy of it. */
public abstract class BaseBitmapTextureAtlasSourceDecorator extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
    protected final IBitmapTextureAtlasSource mBitmapTextureAtlasSource;

    public BaseBitmapTextureAtlasSourceDecorator(IBitmapTextureAtlasSource pBitmapTextureAtlasSource) {
        super(pBitmapTextureAtlasSource.getTextureX(), pBitmapTextureAtlasSource.getTextureY(),
                pBitmapTextureAtlasSource.getTextureWidth(), pBitmapTextureAtlasSource.getTextureHeight());
        mBitmapTextureAtlasSource = pBitmapTextureAtlasSource;
    }

    @Override
    public abstract BaseBitmapTextureAtlasSourceDecorator deepCopy();

    protected abstract void onDecorateBitmap(Canvas pCanvas);

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
        Bitmap source = mBitmapTextureAtlasSource.onLoadBitmap(pBitmapConfig);
        if (source == null) {
            return null;
        }
        Bitmap bitmap = source.isMutable() ? source : source.copy(pBitmapConfig, true);
        onDecorateBitmap(new Canvas(bitmap));
        return bitmap;
    }
}
