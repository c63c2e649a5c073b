/*
 * Hands the price list from a parsed prices response to an IPricesResponseListener; request start
 * and errors are ignored, so the callback runs only on success.
 */
package com.rentania.mpuzzle.android.market.api.listener;

import com.rentania.mpuzzle.android.market.api.responses.IPricesResponseListener;
import com.rentania.mpuzzle.android.market.api.responses.PricesResponse;
import com.rentania.utils.tasks.listeners.OnJsonObjectResponseListener;

public class OnGetPricesResponseListener implements OnJsonObjectResponseListener<PricesResponse>
{
	IPricesResponseListener mListener = null;
	public OnGetPricesResponseListener(IPricesResponseListener pliListener)
	{
		mListener = pliListener;
	}
	
	@Override
	public void onResponse(PricesResponse pResult) 
	{
		// The listener is called without a null check, so one must be supplied at construction.
		mListener.pricesReady(pResult.getPrices());
	}

	@Override
	public void onStartRequest() 
	{
	}

	@Override
	public void onError() 
	{
	}
}
