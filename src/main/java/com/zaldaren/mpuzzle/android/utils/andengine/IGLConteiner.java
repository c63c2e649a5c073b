/*
 * Setters for EGL config choice and surface pixel format, implemented over a GLSurfaceView by
 * GLSurfaceViewConteiner.
 */
package com.zaldaren.mpuzzle.android.utils.andengine;

public interface IGLConteiner {

    void setEGLConfigChooser(int redSize, int greenSize, int blueSize,
                             int alphaSize, int depthSize, int stencilSize);

    void setEGLConfigChooser(boolean needDepth);

    void setPixelFormat(int format);
}
