/*
 * Callbacks for a GL surface being created and resized, each receiving the GLState.
 */
package com.jaldavo.sdk.internal;

public interface SurfaceCallbacks {
    void onSurfaceChanged(org.andengine.opengl.util.GLState state, int width, int height);

    void onSurfaceCreated(org.andengine.opengl.util.GLState state);
}
