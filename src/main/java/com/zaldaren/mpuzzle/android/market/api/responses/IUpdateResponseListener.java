/*
 * Callback that receives the latest app version as a string.
 */
package com.zaldaren.mpuzzle.android.market.api.responses;

public interface IUpdateResponseListener{
	public void updateReady(String lastVersion);
}
