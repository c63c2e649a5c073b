/*
 * Shows the same question popup with a vertical layout and, after layout, widens the narrower
 * button to match the wider one.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.rentania.mpuzzle.android.commonlibrary.R;

public class QuestionPopupVerticalFragment extends QuestionPopupFragment
{
	@Override
	protected int getContentLayoutId()
	{
		return R.layout.fragment_question_vertical_dialog;
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(v, savedInstanceState);

		// Expects both buttons in this layout, unlike the base class, which tolerates missing
		// ones. The listener stays registered, so it runs after every layout pass.
		mButtonNo.getViewTreeObserver().addOnGlobalLayoutListener(() -> handleGlobalLayout());
	}

	protected void handleGlobalLayout()
	{
		setupButtons(mButtonYes.getWidth(), mButtonNo.getWidth());
	}

	public void setupButtons(int widthButtonYes, int widthButtonNo)
	{
		// A width of 0 means the buttons are not measured yet, so nothing changes. For example,
		// yes 120 and no 180 gives both buttons 180.
		if(widthButtonYes > 0 && widthButtonNo > 0)
		{
			if(widthButtonYes < widthButtonNo)
			{
				mButtonYes.setWidth(widthButtonNo);
				mButtonNo.setWidth(widthButtonNo);
			}
			else
			{
				mButtonYes.setWidth(widthButtonYes);
				mButtonNo.setWidth(widthButtonYes);
			}
		}
	}
}
