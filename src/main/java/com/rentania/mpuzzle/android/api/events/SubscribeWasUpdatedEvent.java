/*
 * Holds no data or ticket; it signals only through its class.
 */
package com.rentania.mpuzzle.android.api.events;

public class SubscribeWasUpdatedEvent {
	public SubscribeWasUpdatedEvent() { }
}
