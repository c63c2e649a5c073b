/*
 * Contract for a texture that can be loaded, bound to a GL state (optionally at a given slot),
 * unbound and reloaded, reporting its size and whether it needs an update.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;

import org.andengine.opengl.util.GLState;

public interface TextureSource {
    boolean isUpdateRequired();

    TextureFormat getTextureOptions();

    TextureOptions getTextureData();

    int getWidth();

    int getHeight();

    void bind(GLState glState);

    void bindAtSlot(GLState glState, int slot);

    void unbind(GLState glState);

    boolean isLoaded();

    void load();

    void unload();

    void loadToHardware(GLState glState) throws IOException;

    void reload(GLState glState) throws IOException;
}
