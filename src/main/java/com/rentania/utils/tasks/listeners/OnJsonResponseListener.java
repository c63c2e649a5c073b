package com.rentania.utils.tasks.listeners;

import org.json.JSONObject;

/**
 * Callbacks for a request whose response is parsed as a JSONObject.
 */
public interface OnJsonResponseListener {
	void onStartRequest();
	void onResponse(JSONObject pResponse);
	void onError();
}
