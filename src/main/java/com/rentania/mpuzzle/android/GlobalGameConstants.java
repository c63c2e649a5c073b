/*
 * Debug switches and the default puzzle to open: package "animals", puzzle "0001", at GRANDMASTER
 * difficulty with rotation on.
 */
package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.game.DifficultyLevel;

public class GlobalGameConstants {
	
	// Global
	public static final boolean DEBUG_SHOW_FPS = false;
	/**
	 * Unlike the other debug switches, this one is on.
	 */
	public static final boolean DEBUG_SHOW_PIECE_POSITION = true;
	public static final boolean DEBUG_SHOW_GRID = false;		
	public static final boolean DEBUG_PLAY_GAME_FROM_USER_SAVE = false;
	
	public static final String DEFAULT_PACKAGE_ID = "animals";
	public static final String DEFAULT_PUZZLE_ID = "0001";
	public static final DifficultyLevel DEFAULT_LEVEL = DifficultyLevel.GRANDMASTER;
	public static final boolean DEFAULT_ROTATION = true;
}
