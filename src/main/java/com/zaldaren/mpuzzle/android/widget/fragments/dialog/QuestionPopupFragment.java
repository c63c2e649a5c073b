/*
 * Base yes/no popup that shows a text and wires optional yes and no buttons from its layout. Each
 * button plays a click sound, calls the overridable onYes or onNo hook, then the AnswerListener if
 * one is set, and finally dismisses the popup. The text shown is mText when set, otherwise the
 * default text given through setCharSequence. Subclasses supply that text in their factories and
 * override the hooks.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.commonlibrary.R;

public class QuestionPopupFragment extends BaseDialogFragment {

	public interface AnswerListener {
		void onYes(QuestionPopupFragment fragment);
		void onNo(QuestionPopupFragment fragment);
	}

	/**
	 * May be null; both button handlers check it before calling.
	 */
	AnswerListener mListener;
	private CharSequence mDefaultText;
	private CharSequence mText = null;
	private TextView mTextView;
	@Override
	protected int getContentLayoutId() {
		return R.layout.popup;
	}

	public CharSequence getDefaultText() {
		return mDefaultText;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	public static String getFragmentTag() {
		return QuestionPopupFragment.class.getName();
	}

	@Override
	public String getCurrentFragmentTag() {
		return QuestionPopupFragment.class.getName();
	}

	public CharSequence getText() {
		// Falls back to the default text while no explicit text has been set, so a popup built
		// only through a factory shows its factory text.
		return mText == null ? getDefaultText() : mText;
	}

	public static QuestionPopupFragment newInstance(AnswerListener listener, CharSequence textId) {
		Bundle args = new Bundle();
		QuestionPopupFragment fragment = new QuestionPopupFragment();
		fragment.setCharSequence(textId);
		fragment.setAnswerListener(listener);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	protected void onYes() {
	}

	protected void onNo() {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		View yes;
		mTextView = (TextView) view.findViewById(R.id.text);
		// Pushes the current text into the view now that it exists. setText also stores it, so
		// later getText calls return it directly.
		setText(getText());
		yes = view.findViewById(R.id.button_yes);
		// The buttons are optional in the layout; a missing one simply gets no handler.
		if (yes != null) {
			yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MusicManager.playClick();
					onYes();
					if (mListener != null) {
						mListener.onYes(QuestionPopupFragment.this);
					}
					dismiss();
				}
			});
		}
		View no = view.findViewById(R.id.button_no);
		if (no != null) {
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MusicManager.playClick();
					onNo();
					if (mListener != null) {
						mListener.onNo(QuestionPopupFragment.this);
					}
					dismiss();
				}
			});
		}
	}

	public void setAnswerListener(AnswerListener listener) {
		mListener = listener;
	}

	public void setCharSequence(CharSequence text) {
		mDefaultText = text;
	}

	/**
	 * Can be called before or after the view exists: the text is always stored, and it is shown at
	 * once only when the view is already bound.
	 */
	public void setText(CharSequence text) {
		mText = text;
		if (mTextView != null) {
			mTextView.setText(text);
		}
	}
}
