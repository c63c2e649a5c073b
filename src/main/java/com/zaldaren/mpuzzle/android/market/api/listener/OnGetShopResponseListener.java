/*
 * Forwards the outcome of a shop products request to its listener: a response goes to
 * responceReady and an error to responceFailed. Both are skipped when the listener is null, and
 * request start is ignored.
 */
package com.zaldaren.mpuzzle.android.market.api.listener;

import com.zaldaren.mpuzzle.android.market.api.responses.IShopReponseListener;
import com.zaldaren.mpuzzle.android.market.api.responses.ShopProductsReponse;
import com.zaldaren.utils.tasks.listeners.OnJsonObjectResponseListener;

public class OnGetShopResponseListener implements OnJsonObjectResponseListener<ShopProductsReponse> {
	IShopReponseListener mResponseListener = null;
	
	public OnGetShopResponseListener(IShopReponseListener listener) {
		mResponseListener = listener;
	}

	@Override
	public void onError() {
		if (mResponseListener != null) {
			mResponseListener.responceFailed();
		}
	}

	@Override
	public void onStartRequest() {
	}

	@Override
	public void onResponse(ShopProductsReponse responce) {
		if (mResponseListener != null) {
			mResponseListener.responceReady(responce);
		}		
	}
}
