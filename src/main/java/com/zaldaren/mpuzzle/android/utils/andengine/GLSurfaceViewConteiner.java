/*
 * Adapter that forwards each IGLConteiner call to one GLSurfaceView, so a ColorPolicy can
 * configure a real view.
 */
package com.zaldaren.mpuzzle.android.utils.andengine;

import android.opengl.GLSurfaceView;

import com.zaldaren.mpuzzle.android.utils.AndEngineUtils;

public class GLSurfaceViewConteiner implements IGLConteiner {
    private final GLSurfaceView mSurfaceView;

    public GLSurfaceViewConteiner(GLSurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    public void apply(ColorPolicy policy) {
        // Delegates to AndEngineUtils, which receives this adapter rather than the view.
        AndEngineUtils.applyColorPolicy(this, policy);
    }

    @Override
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize,
                                    int alphaSize, int depthSize, int stencilSize) {
        // GLSurfaceView accepts a config chooser only before setRenderer; calling this later
        // throws IllegalStateException.
        mSurfaceView.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
    }

    @Override
    public void setEGLConfigChooser(boolean needDepth) {
        mSurfaceView.setEGLConfigChooser(needDepth);
    }

    @Override
    public void setPixelFormat(int format) {
        // The pixel format goes to the view's SurfaceHolder, not to the view.
        mSurfaceView.getHolder().setFormat(format);
    }
}
