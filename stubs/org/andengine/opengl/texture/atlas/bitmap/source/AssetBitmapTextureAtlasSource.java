// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

/** An image from the app's assets; its size is read when it is created. */
public class AssetBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
    private final AssetManager mAssetManager;
    private final String mAssetPath;

    AssetBitmapTextureAtlasSource(AssetManager pAssetManager, String pAssetPath, int pTextureX, int pTextureY, int pTextureWidth, int pTextureHeight) {
        super(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
        mAssetManager = pAssetManager;
        mAssetPath = pAssetPath;
    }

    public static AssetBitmapTextureAtlasSource create(AssetManager pAssetManager, String pAssetPath) {
        AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pAssetManager, pAssetPath, 0, 0, 0, 0);
        int[] size = BitmapSources.bounds(source.opener());
        source.setTextureWidth(size[0]);
        source.setTextureHeight(size[1]);
        return source;
    }

    private BitmapSources.Opener opener() {
        return new BitmapSources.Opener() {
            @Override
            public InputStream open() throws IOException {
                return mAssetManager.open(mAssetPath);
            }
        };
    }

    @Override
    public AssetBitmapTextureAtlasSource deepCopy() {
        return new AssetBitmapTextureAtlasSource(mAssetManager, mAssetPath, mTextureX, mTextureY, mTextureWidth, mTextureHeight);
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
        return BitmapSources.decode(opener(), pBitmapConfig);
    }
}
