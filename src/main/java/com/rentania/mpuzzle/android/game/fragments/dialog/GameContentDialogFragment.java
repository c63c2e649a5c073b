/*
 * Content dialog base class holding a GameArea reference that is set from outside and read by
 * subclasses through mGameArea.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import com.rentania.mpuzzle.android.game.scene.gamescreen.GameArea;

public abstract class GameContentDialogFragment extends ContentDialogFragment {

	protected GameArea mGameArea;
	
	public GameArea getGameArea() {
		return mGameArea;
	}
	
	public void setGameArea(GameArea pScene) {
		mGameArea = pScene;
	}
}
