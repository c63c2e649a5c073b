package com.zaldaren.utils.tasks.listeners;

/**
 * Listener for receiving the json object
 */
public interface OnJsonObjectResponseListener<T> {
	public void onResponse(T t);

	/**
	 * Called for request failures and for bodies that fail to parse.
	 */
	public void onError();

	public void onStartRequest();
}
