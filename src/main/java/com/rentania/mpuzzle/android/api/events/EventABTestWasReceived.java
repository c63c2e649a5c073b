/*
 * Has no fields or methods; an instance signals only through its class.
 */
package com.rentania.mpuzzle.android.api.events;

public class EventABTestWasReceived {
}
