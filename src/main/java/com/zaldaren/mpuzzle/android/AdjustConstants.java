/*
 * Names of event tokens for in-app purchase and first completed puzzle.
 */
package com.zaldaren.mpuzzle.android;

public final class AdjustConstants {

	public final static String IN_APP_PURCHASE = "ADJUST_EVENT_TOKEN_IN_APP_PURCHASE";
	public static final String FIRST_PUZZLE_COMPLETED = "ADJUST_EVENT_TOKEN_FIRST_PUZZLE_COMPLETED";

}
