/*
 * Question popup whose text is the rate-it message from MaskTextConsts and which has no answer
 * listener. Choosing yes runs the base hook and then calls openRateIt on the hosting activity, but
 * only when that activity is a BaseLogicActivity.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.activities.BaseLogicActivity;
import com.zaldaren.mpuzzle.android.constansts.MaskTextConsts;

public class RateItPopupFragment extends QuestionPopupFragment {

	public static String getFragmentTag() {
		return RateItPopupFragment.class.getName();
	}

	@Override
	public String getCurrentFragmentTag() {
		return RateItPopupFragment.class.getName();
	}

	public static RateItPopupFragment newInstance(FragmentActivity activity) {
		Bundle args = new Bundle();
		RateItPopupFragment fragment = new RateItPopupFragment();
		fragment.setCharSequence(MaskTextConsts.getString(activity, R.string.popup_rate_it));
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
