// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.atlas;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/** Keeps its size and the sources placed on it; a source must fit inside. */
public abstract class TextureAtlas<T extends ITextureAtlasSource> extends Texture implements ITextureAtlas<T> {
    protected final int mWidth;
    protected final int mHeight;
    protected final List<T> mTextureAtlasSources = new ArrayList<T>();

    public TextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
        super(pTextureManager, pTextureOptions);
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public void addTextureAtlasSource(T pTextureAtlasSource, int pTextureX, int pTextureY) throws IllegalArgumentException {
        if (pTextureX < 0 || pTextureY < 0 || pTextureX + pTextureAtlasSource.getTextureWidth() > mWidth || pTextureY + pTextureAtlasSource.getTextureHeight() > mHeight) {
            throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture.");
        }
        pTextureAtlasSource.setTextureX(pTextureX);
        pTextureAtlasSource.setTextureY(pTextureY);
        mTextureAtlasSources.add(pTextureAtlasSource);
    }

    @Override
    public void removeTextureAtlasSource(T pTextureAtlasSource, int pTextureX, int pTextureY) {
        mTextureAtlasSources.remove(pTextureAtlasSource);
    }

    @Override
    public void clearTextureAtlasSources() {
        mTextureAtlasSources.clear();
    }

    public List<T> getTextureAtlasSources() {
        return mTextureAtlasSources;
    }
}
