/*
 * Popup base that holds a GameArea for subclasses, set and read through plain accessors.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import com.zaldaren.mpuzzle.android.scene.gamescreen.GameArea;

public abstract class GamePopupFragment extends QuestionPopupFragment
{
	protected GameArea mGameArea;

	public GameArea getGameArea()
	{
		return mGameArea;
	}

	public void setGameArea(GameArea gameArea)
	{
		mGameArea = gameArea;
	}
}
