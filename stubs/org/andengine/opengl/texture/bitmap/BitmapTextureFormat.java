// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.bitmap;

import android.graphics.Bitmap;

public enum BitmapTextureFormat {
    RGBA_8888(Bitmap.Config.ARGB_8888),
    RGB_565(Bitmap.Config.RGB_565);

    private final Bitmap.Config mBitmapConfig;

    BitmapTextureFormat(Bitmap.Config pBitmapConfig) {
        mBitmapConfig = pBitmapConfig;
    }

    public Bitmap.Config getBitmapConfig() {
        return mBitmapConfig;
    }
}
