/*
 * Callbacks for an ad products request: a parsed result, a failure, and an enabled check.
 */
package com.zaldaren.mpuzzle.android.market.api.responses;

public interface IAdResponseListener {
	
	public void adPacksReady(AdProductsResponse productsResponse);
	public void adPacksDownloadFailed();
	public boolean isListenerEnable();
}
