/*
 * Question popup with the update-available text from MaskTextConsts and no answer listener.
 * Choosing yes runs the base hook and then, when the hosting activity is a BaseLogicActivity,
 * calls its openRateIt.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.activities.BaseLogicActivity;
import com.zaldaren.mpuzzle.android.constansts.MaskTextConsts;

public class UpdatePopupFragment extends QuestionPopupFragment {

	public static String getFragmentTag() {
		return UpdatePopupFragment.class.getName();
	}

	@Override
	public String getCurrentFragmentTag() {
		return UpdatePopupFragment.class.getName();
	}

	public static UpdatePopupFragment newInstance(FragmentActivity activity) {
		Bundle args = new Bundle();
		UpdatePopupFragment fragment = new UpdatePopupFragment();
		fragment.setCharSequence(MaskTextConsts.getString(activity, R.string.popup_update_available));
		fragment.setAnswerListener(null);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onYes() {
		super.onYes();
		// Any other activity type makes yes only run the base hook and dismiss.
		if (mActivity instanceof BaseLogicActivity)
			((BaseLogicActivity) mActivity).openRateIt();
	}
}
