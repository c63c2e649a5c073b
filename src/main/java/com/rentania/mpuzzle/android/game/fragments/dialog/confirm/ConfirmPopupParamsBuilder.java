/*
 * Collects the options of a confirmation popup through chained setters and writes them into a
 * Bundle under the public key constants. The button texts start as the yes and no strings, and the
 * positive button starts with the grey layout. createForRequest presets the description for
 * request codes 1 to 5.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.ResUtils;

public class ConfirmPopupParamsBuilder
{
	public static final String REQUEST_CODE = "request_code";
	public static final String IS_VERTICAL = "is_vertical";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String POSITIVE_BTN = "positive_btn";
	public static final String NEGATIVE_BTN = "negative_btn";
	public static final String POSITIVE_BTN_LAYOUT = "positive_btn_layout";

	private boolean mIsVertical;
	private int mRequestCode;
	private String mTitle;
	private String mDescription;
	/**
	 * These defaults come from the ResUtils singleton when the builder is constructed, so that
	 * instance must be able to return strings before any builder is created.
	 */
	private String mPositiveBtn = ResUtils.getInstance().getString(R.string.popup_yes);
	private String mNegativeBtn = ResUtils.getInstance().getString(R.string.popup_no);
	private int mPositiveBtnLayout = R.layout.confirm_popup_btn_grey;


	public ConfirmPopupParamsBuilder vertical()
	{
		mIsVertical = true;
		return this;
	}

	public ConfirmPopupParamsBuilder requestCode(int requestCode)
	{
		mRequestCode = requestCode;
		return this;
	}

	public ConfirmPopupParamsBuilder title(String title)
	{
		mTitle = title;
		return this;
	}

	public ConfirmPopupParamsBuilder description(String description)
	{
		mDescription = description;
		return this;
	}

	public ConfirmPopupParamsBuilder description(@StringRes int descriptionId)
	{
		mDescription = ResUtils.getInstance().getString(descriptionId);
		return this;
	}

	/**
	 * Sets the layout first, then hands the text to the one-argument overload, so both overloads
	 * write the same text field.
	 */
	public ConfirmPopupParamsBuilder positiveButton(String text, @LayoutRes int layout)
	{
		mPositiveBtnLayout = layout;
		return positiveButton(text);
	}

	public ConfirmPopupParamsBuilder positiveButton(String text)
	{
		mPositiveBtn = text;
		return this;
	}

	public ConfirmPopupParamsBuilder negativeButton(String text)
	{
		mNegativeBtn = text;
		return this;
	}

	public static ConfirmPopupParamsBuilder createForRequest(int requestCode) {
		ConfirmPopupParamsBuilder paramsBuilder = new ConfirmPopupParamsBuilder().requestCode(requestCode);

		// Codes outside 1 to 5 keep a null description and set only the request code; code 5
		// restates the yes text because the overload that switches the positive button to the
		// green layout also needs its text.
		switch (requestCode) {
			case 1: paramsBuilder.description(R.string.popup_remove_icon); break;
			case 2: paramsBuilder.description(R.string.popup_remove_history); break;
			case 3: paramsBuilder.description(R.string.popup_remove_package); break;
			case 4: paramsBuilder.description(R.string.popup_create_package); break;
			case 5: paramsBuilder.description(R.string.continue_last_game_dialog).positiveButton(ResUtils.getInstance().getString(R.string.popup_yes), R.layout.confirm_popup_btn_green); break;
		}

		return paramsBuilder;
	}

	/**
	 * Each call builds a fresh Bundle from the current fields, so the builder can be changed and
	 * built again. For example, createForRequest(5).build() holds request code 5, the
	 * continue-last-game description, the green layout, the yes and no texts and IS_VERTICAL
	 * false.
	 */
	public Bundle build()
	{
		Bundle args = new Bundle();
		args.putBoolean(IS_VERTICAL, mIsVertical);
		args.putInt(REQUEST_CODE, mRequestCode);
		args.putString(TITLE, mTitle);
		args.putString(DESCRIPTION, mDescription);
		args.putString(POSITIVE_BTN, mPositiveBtn);
		args.putString(NEGATIVE_BTN, mNegativeBtn);
		args.putInt(POSITIVE_BTN_LAYOUT, mPositiveBtnLayout);
		return args;
	}

}
