/*
 * Callbacks for ad product results, plus a flag that lets senders skip disabled listeners.
 */
package com.rentania.mpuzzle.android.market.api.responses;

public interface IAdResponseListener 
{
	public void adPacksReady(AdProductsResponse pResult);
	public void adPacksDownloadFailed();
	
	public boolean isListenerEnable();
}
