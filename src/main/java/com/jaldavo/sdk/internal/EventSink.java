/*
 * Declares the operations an event sink must support. These are setters keyed by a string locator
 * for text, items, flags, labels, counts, indexes, priorities, limits, durations and progress,
 * plus show, hide, remove and cancel actions. It also has lifecycle and message callbacks and
 * listener registration.
 */
package com.jaldavo.sdk.internal;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface EventSink {
	void clearAll();

	void removeItem(String locator);

	void setText(String locator, String value);

	void setItem(String locator, EventItem item);

	void setFlag(String locator, boolean flag);

	void hideAll();

	void showItem(EventMessage2 item);

	void hideItem(String locator);

	void setLabel(String locator, String label);

	void onCancel();

	void addListener(EventSinkListener listener);

	void cancelItem(String locator);

	void onReady();

	void onError(String error);

	void onMessage(String message, String sender);

	void setCount(String locator, Integer count);

	void setIndex(String locator, Integer index);

	/**
	 * Builds a request from a method, URL, header list and data string; its outcome is handed to
	 * the Function1 callback.
	 */
	void sendRequest(String locator, RequestMethod method, String url, List headers, String data, Function1 callback);

	void setPriority(String locator, Integer priority);

	void setLimit(String locator, Integer limit);

	void updateProgress(String locator, long progress, long total, float eventSettings);

	void setDuration(String locator, long duration);
}
