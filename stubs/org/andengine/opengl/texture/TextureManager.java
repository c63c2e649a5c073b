// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

/** Keeps the textures that are loaded. */
public class TextureManager {
    private final List<ITexture> mTexturesManaged = new ArrayList<ITexture>();

    public synchronized boolean hasBeenLoaded(ITexture pTexture) {
        return mTexturesManaged.contains(pTexture);
    }

    /** False when the texture was already loaded. */
    public synchronized boolean loadTexture(ITexture pTexture) {
        if (mTexturesManaged.contains(pTexture)) {
            return false;
        }
        mTexturesManaged.add(pTexture);
        if (pTexture instanceof Texture) {
            ((Texture) pTexture).setLoadedToHardware(true);
        }
        return true;
    }

    /** False when the texture was not loaded. */
    public synchronized boolean unloadTexture(ITexture pTexture) {
        if (!mTexturesManaged.remove(pTexture)) {
            return false;
        }
        if (pTexture instanceof Texture) {
            ((Texture) pTexture).setLoadedToHardware(false);
        }
        return true;
    }

    public synchronized void loadTextures(ITexture... pTextures) {
        for (ITexture texture : pTextures) {
            loadTexture(texture);
        }
    }

    public synchronized void unloadTextures(ITexture... pTextures) {
        for (ITexture texture : pTextures) {
            unloadTexture(texture);
        }
    }

    public synchronized int getTexturesLoadedCount() {
        return mTexturesManaged.size();
    }
}
