/*
 * Callback pair: one method signals failure, the other receives a ShopProductsResponse.
 */
package com.rentania.mpuzzle.android.market.api.responses;

public interface IShopReponseListener
{
	void responceFailed();
	void responceReady(ShopProductsResponse pResponse);
	
	
}
