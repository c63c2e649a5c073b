/*
 * Callback interface with one method, onEvent, that receives an Event.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Single;

public interface EventCallback {

	void onEvent(Event event);
}
