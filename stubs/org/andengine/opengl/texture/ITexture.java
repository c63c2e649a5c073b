// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

/** A texture's size, options and loaded state; nothing is uploaded. */
public interface ITexture {
    int getWidth();

    int getHeight();

    TextureOptions getTextureOptions();

    boolean isLoadedToHardware();

    void load();

    void unload();

    /** Binds to the given texture unit for drawing; nothing is drawn here. */
    void bind(GLState pGLState, int pGLActiveTexture);
}
