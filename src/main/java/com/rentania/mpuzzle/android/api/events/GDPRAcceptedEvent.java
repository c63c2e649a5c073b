/*
 * Holds no data; an instance signals only through its class.
 */
package com.rentania.mpuzzle.android.api.events;

public class GDPRAcceptedEvent {
}
