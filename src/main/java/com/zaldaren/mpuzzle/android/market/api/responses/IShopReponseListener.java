/*
 * Callbacks reporting either a parsed shop response or a failure without details.
 */
package com.zaldaren.mpuzzle.android.market.api.responses;

public interface IShopReponseListener {
	public void responceReady(ShopProductsReponse response);
	public void responceFailed();
}
