/*
 * Callback with no arguments and no result, fired only to signal that something happened.
 */
package com.jaldavo.sdk.internal;

public interface Callback4 {
	void onCallback();
}
