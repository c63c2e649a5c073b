/*
 * Lifecycle and key hooks that SceneManager calls on the current scene; onKeyEvent returns true
 * when the key was handled.
 */
package com.zaldaren.mpuzzle.android.scene;

import android.view.KeyEvent;

public interface IGameScene {

	public void onShow();

	public void onHide();

	public void onPause();

	public void onResume();

	public void onUnloadResources();

	public boolean onKeyEvent(int pKeyCode, KeyEvent pEvent);

	public void onLoadResources();
}
