/*
 * Confirmation popup showing the restart text; answering yes resets the GameArea it was given.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rentania.mpuzzle.android.game.scene.gamescreen.GameArea;
import com.rentania.mpuzzle.android.gamelibrary.R;

public class RestartPopupFragment extends GameQuestionPopupFragment{
	public static RestartPopupFragment newInstance(final FragmentActivity activity, GameArea pGameArea){
		final Bundle args = new Bundle();
		RestartPopupFragment fragment = new RestartPopupFragment();
		fragment.setCharSequence(activity.getString(R.string.popup_restart));
		fragment.setAnswerListener(null);
		fragment.setGameArea(pGameArea);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The base yes handling runs first, then the game is reset; with no GameArea attached only the
	 * base handling happens.
	 */
	protected void onYes(){
		super.onYes();
		if (mGameArea != null)
			mGameArea.resetGame();
	}
}
