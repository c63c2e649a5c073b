/*
 * Lifecycle contract for game scenes: resource loading and unloading, pause and resume, show and
 * hide, and key handling.
 */
package com.rentania.mpuzzle.android.game.scene;

import android.view.KeyEvent;

public interface IGameScene {

	public void onLoadResources();

	public void onUnloadResources();

	public void onPause();

	public void onResume();

	public void onShow();

	public void onHide();
	
	public boolean onKeyEvent(int keyCode, KeyEvent event);
}
