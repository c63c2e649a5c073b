/*
 * Command names that WebSocketResponse compares against when it picks out like and comment
 * messages.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

public class WebSocketCommands {
	
	public static String COMMENT = "comment";
	
	public static String PUZZLE_LIKE = "puzzle_like";

}
