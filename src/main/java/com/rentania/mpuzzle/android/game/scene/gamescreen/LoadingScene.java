/*
 * Scene whose resource loading step attaches one LoadingPanel, built from the engine and the
 * stored skin file, which may be null.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import com.rentania.mpuzzle.android.game.scene.AbstractGameScene;

import java.io.File;

import org.andengine.engine.Engine;

public class LoadingScene extends AbstractGameScene {
	private final File mSkin;

	public LoadingScene(Engine engine, File skin) {
		super(engine);
		mSkin = skin;
	}

	@Override
	public void onLoadResources() {
		attachChild(new LoadingPanel(mEngine, mSkin));
	}
}
