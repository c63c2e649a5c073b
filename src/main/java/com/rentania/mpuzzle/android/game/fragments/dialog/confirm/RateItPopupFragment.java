/*
 * Asks the user to rate the app, with vertically stacked rate and later buttons. Choosing rate
 * opens the app's market page through InternetFlow and marks the action as done. Only a successful
 * open clears the show-rate-it setting.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.constansts.MaskTextConsts;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.IntentUtils;
import com.rentania.utils.device.ExceptionMarketNotFound;
import com.rentania.utils.flow.InternetFlow;

public class RateItPopupFragment extends ConfirmPopupFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Reads the inherited mActivity, so that field must already be set when onCreate runs.
		mDescriptionText = MaskTextConsts.getString(mActivity, R.string.popup_rate_it);
		mPositiveBtnLayout = R.layout.confirm_popup_btn_green;
	}
	
	@Override
	protected void onPositiveResult()
	{
		super.onPositiveResult();
		openRateIt();
		mActionDone = true;
	}
	
	@Override
	protected void setButtonsOrientation(boolean isVertical)
	{
		mButtonsOrientation = LinearLayout.VERTICAL;
	}

	@Override
	protected void setButtonsText()
	{
		mPositiveBtnText = getString(R.string.popup_rate_it_btn_rate);
		mNegativeBtnText = getString(R.string.popup_rate_it_btn_later);
	}
	
	private void openRateIt()
	{
		new InternetFlow(mActivity).run(() -> {
			try
			{
				IntentUtils.openMarketApplication(getActivity());
				// Reached only when opening the market did not throw; on ExceptionMarketNotFound
				// the setting is left unchanged and the error is logged and reported instead.
				mActivity.getAppSettings().setShowRateIt(false);
			}
			catch(ExceptionMarketNotFound exeption)
			{
				Logger.e(exeption);
				FabricUtils.logException(exeption);
			}
		});
	}

	@Override
	public String getDialogName()
	{
		return "RateUs";
	}
}
