/*
 * Turns raw string responses into typed objects. onResponse parses the text into a JSONObject,
 * builds a T from it with the stored creator through JsonUtils.parseObject, and hands the result
 * to the wrapped listener. Start and error events pass through unchanged, and malformed JSON is
 * logged and reported as an error instead.
 */
package com.zaldaren.utils.tasks.listeners;

import com.zaldaren.logging.Logger;
import com.zaldaren.utils.json.IJsonCreator;
import com.zaldaren.utils.json.IJsonObject;
import com.zaldaren.utils.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses json string to a proper object with the given creator and returns the object
 * via given listener
 */
public class JsonObjectResponseListener<T extends IJsonObject> implements OnResponseListener {
	private final OnJsonObjectResponseListener<T> mResponseLister;
	private IJsonCreator<T> mCreator;

	public JsonObjectResponseListener(OnJsonObjectResponseListener<T> responseLister,
			IJsonCreator<T> creator) {
		mResponseLister = responseLister;
		mCreator = creator;
	}

	@Override
	public void onError() {
		mResponseLister.onError();
	}

	@Override
	public void onResponse(String json) {
		try {
			// A JSONException thrown here skips onResponse, and the listener gets onError instead.
			T t = JsonUtils.parseObject(new JSONObject(json), mCreator);
			@SuppressWarnings("unchecked")
			OnJsonObjectResponseListener<T> lister = (OnJsonObjectResponseListener<T>) mResponseLister;
			lister.onResponse(t);
		} catch (JSONException e) {
			Logger.e(e);
			mResponseLister.onError();
		}
	}

	@Override
	public void onStartRequest() {
		mResponseLister.onStartRequest();
	}
}
