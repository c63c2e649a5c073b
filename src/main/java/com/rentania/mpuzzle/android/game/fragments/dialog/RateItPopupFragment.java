/*
 * Asks the user to rate the app, replacing the default text in onCreate with a string from
 * MaskTextConsts. A yes first reports to the callback, then opens the market listing through
 * InternetFlow and sets the inherited mActionDone flag. No and cancel only report.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.os.Handler;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.constansts.MaskTextConsts;
import com.rentania.utils.IntentUtils;
import com.rentania.utils.InternetFlow;
import com.rentania.utils.device.ExceptionMarketNotFound;
import com.crashlytics.android.Crashlytics;

public class RateItPopupFragment extends QuestionPopupFragment
{	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mDefaultText = MaskTextConsts.getString(getActivity(), R.string.popup_rate_it);
	}
	
	@Override
	protected void onYes()
	{
		super.onYes();
		
		openRateIt();
		// Set as soon as the flow starts, not when the market actually opens.
		mActionDone = true;
	}
	
	@Override
	protected void onNo()
	{
		super.onNo();
	}
	
	@Override
	protected void onCanceled()
	{
		super.onCanceled();
	}

	public void openRateIt()
	{
		// Created on the calling thread and passed to openMarketApplication.
		final Handler handler = new Handler();
		
		// The action goes through InternetFlow, which is given the no-connection string. The
		// rate-it prompt is turned off only if the market opens without ExceptionMarketNotFound.
		// Otherwise the error is logged and sent to Crashlytics, and the prompt stays enabled.
		new InternetFlow(mActivity, R.string.no_internet_connection).run(() ->
        {
            try
            {
                IntentUtils.openMarketApplication(getActivity(), handler, null);
                mActivity.getAppSettings().setShowRateIt(false);
            }
            catch (ExceptionMarketNotFound ex)
            {
                Logger.e(ex);
                Crashlytics.logException(ex);
            }
        });
	}

    @Override
    public String getDialogName()
    {
        return "RateUs";
    }
}
