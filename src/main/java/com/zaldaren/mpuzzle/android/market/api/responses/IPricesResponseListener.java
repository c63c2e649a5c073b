/*
 * Callback that receives a parsed Prices object.
 */
package com.zaldaren.mpuzzle.android.market.api.responses;

import com.zaldaren.mpuzzle.android.market.api.data.Prices;

public interface IPricesResponseListener {
	public void pricesReady(Prices prices);
}
