/*
 * Question popup drawn with the popup_ok layout. Both factories set the text and listener on the
 * new instance and attach an empty arguments bundle.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;

import com.rentania.mpuzzle.android.commonlibrary.R;

public class OkPopupFragment extends QuestionPopupFragment{
	/**
	 * Same as the two-argument factory with a null answer listener.
	 */
	public static OkPopupFragment newInstance(final String popupText){
		final Bundle args = new Bundle();
		OkPopupFragment fragment = new OkPopupFragment();
		fragment.setCharSequence(popupText);
		fragment.setAnswerListener(null);
		fragment.setArguments(args);
		return fragment;
	}

	public static OkPopupFragment newInstance(AnswerListener pListener, final String popupText){
		final Bundle args = new Bundle();
		OkPopupFragment fragment = new OkPopupFragment();
		fragment.setCharSequence(popupText);
		fragment.setAnswerListener(pListener);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.popup_ok;
	}
}
