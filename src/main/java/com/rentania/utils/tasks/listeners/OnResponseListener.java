package com.rentania.utils.tasks.listeners;

/**
 * Callbacks for a request whose response body is delivered as text.
 */
public interface OnResponseListener {
	void onStartRequest();
	void onResponse(String pResponse);
	void onError();
}
