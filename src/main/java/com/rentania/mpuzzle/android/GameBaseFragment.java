/*
 * Base for game fragments that keep an inflated root view and a GameTrack. View lookups are
 * resolved inside that root, and the engine and scene callbacks stay abstract for subclasses.
 */
package com.rentania.mpuzzle.android;

import android.view.View;

import i.a.b.f.e_2;
import i.a.d.a;

public abstract class GameBaseFragment extends LayoutGameFragment {
	protected GameTrack mGameTrack;
	protected View root;

	public GameTrack getGameTrack() {
		return mGameTrack;
	}

	@Override
	protected View findViewById(int id) {
		// Root must already be assigned, because LayoutGameFragment.onSetContentView calls this
		// and a null root throws here.
		return root.findViewById(id);
	}

	/**
	 * Empty default, so subclasses override it only when they need to.
	 */
	protected void initNativeLayouts(){};

	@Override
	public abstract org.andengine.engine.options.EngineOptions onCreateEngineOptions();

	@Override
	public abstract void onCreateResources(a.a_2 pOnCreateResourcesCallback) throws Exception;

	@Override
	public abstract void onCreateScene(a.b_2 pOnCreateSceneCallback)throws Exception;

	@Override
	public abstract void onPopulateScene(e_2 pScene, a.c_2 pOnPopulateSceneCallback) throws Exception;
}
