/*
 * Wraps a listener that wants JSONObject results. The raw response text is parsed here, a parse
 * failure is logged and turned into onError, and start and error events pass straight through.
 */
package com.zaldaren.utils.tasks.listeners;

import com.zaldaren.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseListener implements OnResponseListener {
	private final OnJsonResponseListener mJsonResponseListener;

	public JsonResponseListener(OnJsonResponseListener jsonResponseListener) {
		mJsonResponseListener = jsonResponseListener;
	}

	@Override
	public void onError() {
		mJsonResponseListener.onError();
	}

	@Override
	public void onResponse(String response) {
		try {
			// Parsing happens before the callback, so the listener only receives a fully built
			// JSONObject.
			final JSONObject jsonObject = new JSONObject(response);
			mJsonResponseListener.onResponse(jsonObject);
		} catch (JSONException e) {
			Logger.e(e);
			// onError because we have successful response, but failed json
			// parsing
			mJsonResponseListener.onError();
		}
	}

	@Override
	public void onStartRequest() {
		mJsonResponseListener.onStartRequest();
	}
}
