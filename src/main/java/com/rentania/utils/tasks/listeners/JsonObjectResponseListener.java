/*
 * Adapts a raw string response into a typed object for an OnJsonObjectResponseListener. onResponse
 * parses the string as a JSON object and fills an object made by the creator, while onError and
 * onStartRequest are passed straight through.
 */
package com.rentania.utils.tasks.listeners;

import com.rentania.logging.Logger;
import com.rentania.utils.json.IJsonCreator;
import com.rentania.utils.json.IJsonObject;
import com.rentania.utils.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectResponseListener<T extends IJsonObject> implements
		OnResponseListener {

	private final OnJsonObjectResponseListener<T> mResponseLister;
	private IJsonCreator<T> mCreator;
	
	public JsonObjectResponseListener(
			OnJsonObjectResponseListener<T> pResponseLister,
			IJsonCreator<T> pCreator) {
		mResponseLister = pResponseLister;
		mCreator = pCreator;
	}

	@Override
	public void onResponse(String pResponse) {
		try {
			JSONObject json = new JSONObject(pResponse);
			// For an IJsonCreator that always returns the same instance, that instance is updated
			// in place rather than a new object being made.
			T object = JsonUtils.parseObject(json, mCreator);
			mResponseLister.onResponse(object);
		} catch (JSONException e) {
			Logger.e(e);
			mResponseLister.onError();
		}

	}

	@Override
	public void onError() {
		mResponseLister.onError();
	}

	@Override
	public void onStartRequest() {
		mResponseLister.onStartRequest();
	}

}
