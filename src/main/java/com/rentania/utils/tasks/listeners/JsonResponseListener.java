/*
 * Parses a raw string response into a JSONObject for an OnJsonResponseListener and turns malformed
 * JSON into onError.
 */
package com.rentania.utils.tasks.listeners;

import com.rentania.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseListener implements OnResponseListener {
	
	private final OnJsonResponseListener mJsonResponseListener;
	
	public JsonResponseListener(OnJsonResponseListener pJsonResponseListener) {
		mJsonResponseListener = pJsonResponseListener;
	}

	@Override
	public void onResponse(String pResponse) {
		try {
			// Text that is not a JSON object, such as an array, throws and goes to onError.
			mJsonResponseListener.onResponse(new JSONObject(pResponse));
		} catch (JSONException e) {
			Logger.e(e);
			mJsonResponseListener.onError();
		}
		
	}

	@Override
	public void onError() {
		mJsonResponseListener.onError();
	}

	@Override
	public void onStartRequest() {
		mJsonResponseListener.onStartRequest();
	}
}
