/*
 * Callbacks for requests whose response arrives as a parsed JSONObject.
 */
package com.zaldaren.utils.tasks.listeners;

import org.json.JSONObject;

public interface OnJsonResponseListener {
	public void onResponse(JSONObject jsonObject);

	public void onError();

	public void onStartRequest();
}
