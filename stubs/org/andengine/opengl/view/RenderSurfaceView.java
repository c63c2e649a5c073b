// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLState;

/**
 * The view the engine would render into. No GL thread is started and nothing is drawn: once the
 * view has a size, the listener hears (on the main thread, after layout) that the surface was
 * created and changed, the engine learns the surface size, and touches on the view go to the
 * engine.
 */
public class RenderSurfaceView extends GLSurfaceView {
    private final GLState mGLState = new GLState();
    private Engine mEngine;
    private IRendererListener mRendererListener;
    private boolean mSurfaceCreated;

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
        mEngine = pEngine;
        mRendererListener = pRendererListener;
        setOnTouchListener(pEngine);
        if (getWidth() > 0 && getHeight() > 0) {
            postSurface(getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int pWidth, int pHeight, int pOldWidth, int pOldHeight) {
        super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
        if (mEngine != null && pWidth > 0 && pHeight > 0) {
            postSurface(pWidth, pHeight);
        }
    }

    private void postSurface(final int pWidth, final int pHeight) {
        post(new Runnable() {
            @Override
            public void run() {
                mEngine.setSurfaceSize(pWidth, pHeight);
                if (mRendererListener != null) {
                    if (!mSurfaceCreated) {
                        mSurfaceCreated = true;
                        mRendererListener.onSurfaceCreated(mGLState);
                    }
                    mRendererListener.onSurfaceChanged(mGLState, pWidth, pHeight);
                }
            }
        });
    }

    /* No GL thread runs, so the surface callbacks and pause/resume have nothing to pass on. */

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder pHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder pHolder) {
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder pHolder) {
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder pHolder, Runnable pFinishDrawing) {
        pFinishDrawing.run();
    }

    @Override
    public void requestRender() {
    }

    @Override
    public void queueEvent(Runnable pRunnable) {
        if (mEngine != null) {
            mEngine.runOnUpdateThread(pRunnable);
        }
    }
}
