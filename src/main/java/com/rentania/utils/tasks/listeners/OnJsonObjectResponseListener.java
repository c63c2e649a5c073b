package com.rentania.utils.tasks.listeners;

/**
 * Callbacks for a request whose response is parsed into type T.
 */
public interface OnJsonObjectResponseListener<T> {
	void onStartRequest();
	void onResponse(T pResponse);
	void onError();
}
