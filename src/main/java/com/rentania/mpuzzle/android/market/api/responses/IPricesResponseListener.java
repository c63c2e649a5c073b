/*
 * Callback with a single method that receives a parsed Prices object.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.market.api.data.Prices;

public interface IPricesResponseListener
{
	void pricesReady(Prices pPrices);
}
