/*
 * Extends the AndEngine bitmap atlas source with a base width and height; in ScaledTextureRegion
 * these report the wrapped source's own size, while the texture width and height give the size the
 * bitmap is scaled to.
 */
package app.texture;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

import android.graphics.Bitmap;

public interface ScalableTextureSource extends IBitmapTextureAtlasSource {
    float getBaseHeight();

    float getBaseWidth();

    @Override
    IBitmapTextureAtlasSource deepCopy();

    @Override
    int getTextureHeight();

    @Override
    int getTextureWidth();

    @Override
    int getTextureX();

    @Override
    int getTextureY();

    @Override
    Bitmap onLoadBitmap(Bitmap.Config pixelFormat);

    @Override
    void setTextureHeight(int height);

    @Override
    void setTextureWidth(int width);

    @Override
    void setTextureX(int x);

    @Override
    void setTextureY(int y);
}
