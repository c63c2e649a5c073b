/*
 * Keeps one current game scene attached as the child of a main scene and forwards pause, resume,
 * key and destroy calls to it, doing nothing when none is set. showScene loads and shows the new
 * scene before attaching it, and only then hides and unloads the previous one, so both scenes'
 * resources are loaded at the same time during the swap. Load listeners fire before the new scene
 * loads its resources, and unload listeners fire after the old scene has unloaded.
 */
package com.zaldaren.mpuzzle.android.scene;

import android.view.KeyEvent;

import com.zaldaren.mpuzzle.android.utils.ListenerList;

import org.andengine.c.c.f;

public class SceneManager {
	private f mMainScene;
	private AbstractGameScene mCurrentScene;
	private ListenerList<AbstractListenerUnloadScene, AbstractGameScene> mListenerUnloadScene = new ListenerList<AbstractListenerUnloadScene, AbstractGameScene>();
	private ListenerList<AbstractListenerLoadScene, AbstractGameScene> mListenerLoadScene = new ListenerList<AbstractListenerLoadScene, AbstractGameScene>();

	public SceneManager(f mainScene) {
		mMainScene = mainScene;
	}

	private void fireEventLoadScene(AbstractGameScene newScene) {
		mListenerLoadScene.fireEvent(newScene);
	}

	private void fireEventUnloadScene(AbstractGameScene newScene) {
		mListenerUnloadScene.fireEvent(newScene);
	}

	public void addListenerLoadScene(AbstractListenerLoadScene l) {
		mListenerLoadScene.add(l);
	}

	public void addListenerUnloadScene(AbstractListenerUnloadScene l) {
		mListenerUnloadScene.add(l);
	}

	public void clearListenerLoadScene() {
		mListenerLoadScene.clear();
	}

	public void clearListenerUnloadScene() {
		mListenerUnloadScene.clear();
	}

	/**
	 * Both onDebugKey and onKeyEvent report false when no scene is current.
	 */
	public boolean onDebugKey(int pKeyCode) {
		return mCurrentScene != null ? mCurrentScene.onDebugKey(pKeyCode) : false;
	}

	public void onDestroy() {
		if (mCurrentScene != null) {
			mCurrentScene.onUnloadResources();
		}
	}

	public boolean onKeyEvent(int pKeyCode, KeyEvent pEvent) {
		return mCurrentScene != null ? mCurrentScene.onKeyEvent(pKeyCode, pEvent) : false;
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

	public void removeListenerLoadScene(AbstractListenerLoadScene l) {
		mListenerLoadScene.remove(l);
	}

	public void removeListenerUnloadScene(AbstractListenerUnloadScene l) {
		mListenerUnloadScene.remove(l);
	}

	/**
	 * Passing null detaches and unloads the current scene without loading anything; mCurrentScene
	 * then becomes null, so the forwarded calls do nothing.
	 */
	public void showScene(AbstractGameScene newScene) {
		if (newScene != null) {
			fireEventLoadScene(newScene);
			newScene.onLoadResources();
			newScene.onShow();
		}

		mMainScene.setChildScene(newScene, false, false, false);
		if (mCurrentScene != null) {
			mCurrentScene.onHide();
			mCurrentScene.onUnloadResources();
			fireEventUnloadScene(newScene);
		}
		mCurrentScene = newScene;
	}
}
