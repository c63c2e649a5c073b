package app.texture;

import Yp.d_2;

import android.graphics.Bitmap;

/**
 * Texture source that also exposes a base width and height, which may differ from the texture
 * size. In ScaledTextureRegion the base is the source's own size.
 */
public interface ScalableTextureSource extends d_2 {
    float getBaseHeight();

    float getBaseWidth();

    @Override
    d_2 deepCopy();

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
