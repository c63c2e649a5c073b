package com.rentania.mpuzzle.android;

import scene.Scene;

import android.view.View;

import lifecycle.GameInterface;

import org.andengine.engine.options.EngineOptions;

/**
 * A surface fragment whose views are looked up inside rootView. rootView must be set before
 * initRenderer runs in onCreate, or the lookup throws NullPointerException.
 */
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
	public abstract void onCreateResources(final GameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	@Override
	public abstract void onCreateScene(final GameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	@Override
	public abstract void onPopulateScene(final Scene pScene, final GameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;
	
}
