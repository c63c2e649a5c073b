/*
 * Passes the last version from an update response to its listener. Request start and errors are
 * ignored, so a failed check produces no callback.
 */
package com.zaldaren.mpuzzle.android.market.api.listener;

import com.zaldaren.mpuzzle.android.market.api.responses.IUpdateResponseListener;
import com.zaldaren.mpuzzle.android.market.api.responses.UpdateResponse;
import com.zaldaren.utils.tasks.listeners.OnJsonObjectResponseListener;

public class OnGetUpdateResponseListener implements OnJsonObjectResponseListener<UpdateResponse> {
	IUpdateResponseListener mListener = null;
	
	public OnGetUpdateResponseListener(IUpdateResponseListener listener) {
		mListener = listener;
	}

	@Override
	public void onError() {
	}

	@Override
	public void onStartRequest() {
	}

	@Override
	public void onResponse(UpdateResponse updateResponse) {
		// The listener is dereferenced without a null check, so it must be non-null.
		mListener.updateReady(updateResponse.getLastVersion());
	}
}
