// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

/** Size, options and loaded flag of a texture; load and unload go through its TextureManager. */
public abstract class Texture implements ITexture {
    protected final TextureManager mTextureManager;
    protected final TextureOptions mTextureOptions;
    protected boolean mLoadedToHardware;

    public Texture(TextureManager pTextureManager, TextureOptions pTextureOptions) {
        mTextureManager = pTextureManager;
        mTextureOptions = pTextureOptions != null ? pTextureOptions : TextureOptions.NEAREST;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    @Override
    public TextureOptions getTextureOptions() {
        return mTextureOptions;
    }

    @Override
    public boolean isLoadedToHardware() {
        return mLoadedToHardware;
    }

    public void setLoadedToHardware(boolean pLoadedToHardware) {
        mLoadedToHardware = pLoadedToHardware;
    }

    @Override
    public void load() {
        if (mTextureManager != null) {
            mTextureManager.loadTexture(this);
        } else {
            mLoadedToHardware = true;
        }
    }

    @Override
    public void bind(GLState pGLState, int pGLActiveTexture) {
        pGLState.activeTexture(pGLActiveTexture);
    }

    @Override
    public void unload() {
        if (mTextureManager != null) {
            mTextureManager.unloadTexture(this);
        } else {
            mLoadedToHardware = false;
        }
    }
}
