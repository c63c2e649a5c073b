/*
 * An instance holds no data and signals only through its class.
 */
package com.rentania.mpuzzle.android.api.events;

public class EventSessionEnd {
}
