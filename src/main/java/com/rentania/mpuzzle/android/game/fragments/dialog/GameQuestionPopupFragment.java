/*
 * Question popup that holds a GameArea so subclasses can act on the running game when answered.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import com.rentania.mpuzzle.android.game.scene.gamescreen.GameArea;

public abstract class GameQuestionPopupFragment extends QuestionPopupFragment {
	protected GameArea mGameArea;

	public GameArea getGameArea(){
		return mGameArea;
	}
	public void setGameArea(final GameArea pScene){
		mGameArea = pScene;
	}
}
