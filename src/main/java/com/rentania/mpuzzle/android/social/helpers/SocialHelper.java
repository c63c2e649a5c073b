/*
 * Base class for each network helper. It holds the activity given in onCreate until onDestroy and
 * offers shared toast and progress-indicator helpers. Subclasses implement shareImage and may
 * override onActivityResult.
 */
package com.rentania.mpuzzle.android.social.helpers;

import android.content.Intent;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.utils.ToastUtils;

import java.io.File;

abstract public class SocialHelper
{
	protected BaseActivity mActivity;

	public void onCreate(final BaseActivity baseActivity)
	{
		mActivity = baseActivity;
	}

	public void onDestroy()
	{
		mActivity = null;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	abstract public void shareImage(File file);

	protected void showSuccessMsg()
	{
		// The toast is skipped after onDestroy, when callbacks can still arrive with no activity
		// attached.
		if (mActivity == null)
			return;
		ToastUtils.SHORT.show(mActivity, R.string.share_sent);
	}

	protected void showFailureMsg()
	{
		if (mActivity == null)
			return;
		ToastUtils.SHORT.show(mActivity, R.string.share_error_message);
	}

	/**
	 * Unlike the toast helpers, these two use mActivity without a null check, so they need an
	 * attached activity.
	 */
	protected void showIndicator()
	{
		mActivity.showIndicator();
	}

	protected void hideIndicator()
	{
		mActivity.hideIndicator();
	}
}
