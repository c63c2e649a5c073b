/*
 * Callbacks a request reports to: start, raw response text, or failure.
 */
package com.zaldaren.utils.tasks.listeners;

public interface OnResponseListener {
	public void onStartRequest();
	public void onResponse(String json);
	public void onError();
}
