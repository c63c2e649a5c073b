/*
 * Adapts the generic JSON request callbacks to an IShopReponseListener. A parsed shop response
 * goes to responceReady and a request error goes to responceFailed. Both are skipped when no
 * listener was given, and request start is ignored.
 */
package com.rentania.mpuzzle.android.market.api.listener;

import com.rentania.mpuzzle.android.market.api.responses.IShopReponseListener;
import com.rentania.mpuzzle.android.market.api.responses.ShopProductsResponse;
import com.rentania.utils.tasks.listeners.OnJsonObjectResponseListener;

public class OnGetShopResponseListener implements OnJsonObjectResponseListener<ShopProductsResponse>
{
	IShopReponseListener mResponseListener = null;
	
	public OnGetShopResponseListener(IShopReponseListener listener)
	{
		mResponseListener = listener;
	}
	
	@Override
	public void onResponse(ShopProductsResponse pResult)
	{
		if(mResponseListener != null)
		{
			mResponseListener.responceReady(pResult);
		}
	}

	@Override
	public void onStartRequest() 
	{
	}

	@Override
	public void onError() 
	{
		if(mResponseListener != null)
		{
			mResponseListener.responceFailed();
		}
	}

}
