/*
 * Narrows the surface-based game fragment to one whose views live under a single root view: view
 * lookups, including the render-surface lookup made by initRenderer during onCreate, go through
 * rootView. The engine options and the three creation steps stay abstract.
 */
package com.rentania.mpuzzle.android;

import org.andengine.entity.scene.Scene;

import android.view.View;

import org.andengine.ui.IGameInterface;

import org.andengine.engine.options.EngineOptions;

public abstract class BaseGameViewFragment extends SurfaceGameFragment {

	// ===========================================================
	// Fields
	// ===========================================================

    protected View rootView;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	protected View findViewById(final int pID) {
		return this.rootView.findViewById(pID);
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
