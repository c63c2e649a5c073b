/*
 * Game popup asking whether to restart, built with the restart text, no answer listener and the
 * GameArea to act on. Yes runs the base hook and then resets that game area.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.scene.gamescreen.GameArea;

public class RestartPopupFragment extends GamePopupFragment {

	public static String getFragmentTag() {
		return RestartPopupFragment.class.getName();
	}

	@Override
	public String getCurrentFragmentTag() {
		return RestartPopupFragment.class.getName();
	}

	public static RestartPopupFragment newInstance(FragmentActivity activity, GameArea puzzleGameArea) {
		Bundle args = new Bundle();
		RestartPopupFragment fragment = new RestartPopupFragment();
		fragment.setCharSequence(activity.getString(R.string.popup_restart));
		fragment.setAnswerListener(null);
		fragment.setGameArea(puzzleGameArea);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onYes() {
		super.onYes();
		// A null area, possible when the factory got null, makes yes do nothing beyond the base
		// hook.
		if (mGameArea != null) {
			mGameArea.resetGame();
		}
	}
}
