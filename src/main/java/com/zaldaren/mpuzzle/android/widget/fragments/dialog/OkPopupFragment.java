/*
 * Single-button popup that shows a message; it is built by one of two factories, with or without
 * an answer listener, on top of the question popup base.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.os.Bundle;

import com.zaldaren.mpuzzle.android.commonlibrary.R;

public class OkPopupFragment extends QuestionPopupFragment
{
	public static String getFragmentTag()
	{
		return OkPopupFragment.class.getName();
	}

	/**
	 * The message and the listener are handed over through setters while the arguments bundle
	 * stays empty; the overload below passes a null listener.
	 */
	public static OkPopupFragment newInstance(AnswerListener answerListener, String message)
	{
		Bundle bundle = new Bundle();
		OkPopupFragment popupFragment = new OkPopupFragment();
		popupFragment.setCharSequence(message);
		popupFragment.setAnswerListener(answerListener);
		popupFragment.setArguments(bundle);
		return popupFragment;
	}
	
	public static OkPopupFragment newInstance(String message)
	{
		Bundle bundle = new Bundle();
		OkPopupFragment popupFragment = new OkPopupFragment();
		popupFragment.setCharSequence(message);
		popupFragment.setAnswerListener(null);
		popupFragment.setArguments(bundle);
		return popupFragment;
	}

	@Override
	protected int getContentLayoutId()
	{
		return R.layout.popup_ok;
	}

	@Override
	public String getCurrentFragmentTag()
	{
		return OkPopupFragment.getFragmentTag();
	}
}
