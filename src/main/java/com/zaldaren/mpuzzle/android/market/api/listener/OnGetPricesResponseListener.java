/*
 * Passes the prices from a successful prices response to its listener. Request start and errors
 * are ignored, so a failed request produces no callback.
 */
package com.zaldaren.mpuzzle.android.market.api.listener;

import com.zaldaren.mpuzzle.android.market.api.responses.IPricesResponseListener;
import com.zaldaren.mpuzzle.android.market.api.responses.PricesResponse;
import com.zaldaren.utils.tasks.listeners.OnJsonObjectResponseListener;

public class OnGetPricesResponseListener implements OnJsonObjectResponseListener<PricesResponse> {
	IPricesResponseListener mListener = null;
	
	public OnGetPricesResponseListener(IPricesResponseListener listener) {
		mListener = listener;
	}

	@Override
	public void onError() {
	}

	@Override
	public void onStartRequest() {
	}

	@Override
	public void onResponse(PricesResponse pricesResponse) {
		// The listener is used without a null check, so one must be supplied at construction.
		mListener.pricesReady(pricesResponse.getPrices());
	}
}
