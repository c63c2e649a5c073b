/*
 * Switches the current game scene by attaching it as the only child of one root Scene, which is
 * handed to AndEngine when the loading screen is shown. showScene loads and shows the next scene
 * before the old one is replaced, then hides and unloads the old one. Load listeners fire before
 * loading and unload listeners after unloading. Pause, resume, destroy and key events are
 * forwarded to the current scene. The last game area is also kept separately so it can be fetched
 * or unloaded on its own.
 */
package com.rentania.mpuzzle.android.game.scene;

import android.content.Context;
import android.view.KeyEvent;

import com.rentania.mpuzzle.android.game.data.puzzle.Puzzle;
import com.rentania.mpuzzle.android.game.scene.gamescreen.GameArea;
import com.rentania.mpuzzle.android.game.scene.gamescreen.LoadingScene;
import com.rentania.mpuzzle.android.game.utils.ListenerList;

import java.io.File;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager {

	private final Engine mEngine;
	private Scene mMainScene;

	private LoadingScene mLoadingScene;
	private AbstractGameScene mCurrentScene;
	private GameArea mGameScene;

	private ListenerList<AbstractListenerUnloadScene, AbstractGameScene> mListenerUnloadScene = new ListenerList<AbstractListenerUnloadScene, AbstractGameScene>();
	private ListenerList<AbstractListenerLoadScene, AbstractGameScene> mListenerLoadScene = new ListenerList<AbstractListenerLoadScene, AbstractGameScene>();

	public SceneManager(Engine pEngine) {
		mEngine = pEngine;

		mMainScene = new Scene();
	}

	/**
	 * The loading scene is attached to the root before the root is passed to the engine's
	 * scene-creation callback.
	 */
	public void showLoadingScreen(IGameInterface.OnCreateSceneCallback callback, File dir) {
		mLoadingScene = new LoadingScene(mEngine, dir);
		showScene(mLoadingScene);
		callback.onCreateSceneFinished(mMainScene);
	}

	/**
	 * The new GameArea becomes the current scene and is also kept in mGameScene, which later calls
	 * to showScene do not clear.
	 */
	public void showGameScene(Puzzle puzzle, GameArea.IGameArea prop, Context context) {
		mGameScene = new GameArea(puzzle, prop, context, mEngine);
		showScene(mGameScene);

	}

	/**
	 * Passing null detaches the current scene and unloads it without loading anything. The next
	 * scene's resources are loaded before the old ones are released, so both sets are held for a
	 * moment.
	 */
	public void showScene(AbstractGameScene nextScene) {

		// load resources of next scene
		// fire listener AbstractListenerLoadScene
		if (nextScene != null) {
			fireEventLoadScene(nextScene);

			nextScene.onLoadResources();
			nextScene.onShow();
		}
		// closed scenes with Dialogs
		mMainScene.setChildScene(nextScene, false, false, false);

		if (mCurrentScene != null) {

			// call in current scene onHide
			// unload resources of current scene
			// fire listener AbstractListenerUnloadScene (close UI events)
			mCurrentScene.onHide();
			mCurrentScene.onUnloadResources();
			// Unload listeners fire only after the scene has released its resources.
			fireEventUnloadScene(mCurrentScene);
		}
		mCurrentScene = nextScene;

	}

	public void onPause() {

		if (mCurrentScene != null) {
			mCurrentScene.onPause();
		}

	}

	public void onResume() {

		if (mCurrentScene != null) {
			mCurrentScene.onResume();
		}

	}

	/**
	 * Releases only the current scene's resources; onHide is not called and no unload listener
	 * fires.
	 */
	public void onDestroy() {
		if (mCurrentScene != null) {
			mCurrentScene.onUnloadResources();
		}
	}

	/**
	 * Returns false when no scene is current.
	 */
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return mCurrentScene != null && mCurrentScene.onKeyEvent(keyCode, event);
	}

	// //////////////////////////////////////////////////////////////
	// LISTENER UNLOAD SCENE
	// //////////////////////////////////////////////////////////////

	public void addListenerUnloadScene(AbstractListenerUnloadScene listener) {
		mListenerUnloadScene.add(listener);

	}

	public void removeListenerUnloadScene(AbstractListenerUnloadScene listener) {
		mListenerUnloadScene.remove(listener);

	}

	public void clearListenerUnloadScene() {
		mListenerUnloadScene.clear();
	}

	private void fireEventUnloadScene(AbstractGameScene sender) {
		mListenerUnloadScene.fireEvent(sender);
	}

	// //////////////////////////////////////////////////////////////
	// LISTENER LOAD SCENE
	// //////////////////////////////////////////////////////////////

	public void addListenerLoadScene(AbstractListenerLoadScene listener) {
		mListenerLoadScene.add(listener);

	}

	public void removeListenerLoadScene(AbstractListenerLoadScene listener) {
		mListenerLoadScene.remove(listener);

	}

	public void clearListenerLoadScene() {
		mListenerLoadScene.clear();
	}

	private void fireEventLoadScene(AbstractGameScene sender) {
		mListenerLoadScene.fireEvent(sender);
	}

	// //////////////////////////////////////////////////////////////
	// GETTERS
	// //////////////////////////////////////////////////////////////
	public boolean onDebugKey(int keyCode) {
		return mCurrentScene != null && mCurrentScene.onDebugKey(keyCode);
	}

	public GameArea getGameScene() {
		return mGameScene;
	}



	public LoadingScene getLoadingScene() {
		return mLoadingScene;
	}

	/**
	 * Requires a prior showGameScene, since mGameScene is dereferenced without a null check; it
	 * unloads the game area whether or not it is still the current scene.
	 */
	public void unloadGameScene() {
		mGameScene.onUnloadResources();
		mGameScene = null;
	}


}
