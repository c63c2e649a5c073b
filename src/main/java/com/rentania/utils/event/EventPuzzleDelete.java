package com.rentania.utils.event;

/**
 * Marker event with no payload; receivers act on its type alone.
 */
public class EventPuzzleDelete {
}
