// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;
import java.io.File;
import java.io.FileInputStream;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

/** An image file; its size is read when it is created. */
public class FileBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
    private final File mFile;

    FileBitmapTextureAtlasSource(File pFile, int pTextureX, int pTextureY, int pTextureWidth, int pTextureHeight) {
        super(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
        mFile = pFile;
    }

    public static FileBitmapTextureAtlasSource create(File pFile) {
        FileBitmapTextureAtlasSource source = new FileBitmapTextureAtlasSource(pFile, 0, 0, 0, 0);
        int[] size = BitmapSources.bounds(source.opener());
        source.setTextureWidth(size[0]);
        source.setTextureHeight(size[1]);
        return source;
    }

    private BitmapSources.Opener opener() {
        return new BitmapSources.Opener() {
            @Override
            public InputStream open() throws IOException {
                return new FileInputStream(mFile);
            }
        };
    }

    @Override
    public FileBitmapTextureAtlasSource deepCopy() {
        return new FileBitmapTextureAtlasSource(mFile, mTextureX, mTextureY, mTextureWidth, mTextureHeight);
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
        return BitmapSources.decode(opener(), pBitmapConfig);
    }
}
