/*
 * Fills in the renderer hook of the base game fragment: during onCreate, it looks up the view
 * whose id comes from getSurfaceViewId, casts it to RenderSurfaceView, and registers the engine as
 * its renderer with this fragment as the listener. Its surface callbacks then drive game creation,
 * pausing and resuming.
 */
package com.rentania.mpuzzle.android;

import org.andengine.entity.scene.Scene;

import org.andengine.ui.IGameInterface;

import org.andengine.engine.options.EngineOptions;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Game fragment that looks up its render surface by view id and attaches the engine renderer to it.
 */
public abstract class SurfaceGameFragment extends BaseGameFragment {

    /**
     * Returns Object so subclasses may search any view source, but the view for the surface id
     * must be a RenderSurfaceView.
     */
    protected abstract Object findViewById(final int pID);
	
	protected abstract int getSurfaceViewId();

    @Override
    protected void initRenderer() {
        // The cast throws ClassCastException for a view of another type, and a null result fails
        // on the next line.
        this.surfaceView = (RenderSurfaceView)this.findViewById(getSurfaceViewId());
        this.surfaceView.setRenderer(this.engine, this);
    }

    @Override
    public abstract EngineOptions onCreateEngineOptions();

    @Override
    public abstract void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

    @Override
    public abstract void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

    @Override
    public abstract void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;
}
