/*
 * Holds compile-time constants: debug switches, all off, and the defaults for a new game, which
 * are beginner difficulty, an internal package with id "animals", puzzle "0001" and rotation off.
 */
package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.packages.TypePackage;

public class GlobalGameSettings {
	
	// DEBUGING FLAGS
	public static final boolean DEBUG_SHOW_GRID = false;	
	public static final boolean DEBUG_SHOW_FPS = false;
	public static final boolean DEBUG_PLAY_GAME_FROM_USER_SAVE = false;
		
	public static final DifficultyLevel DEFAULT_LEVEL = DifficultyLevel.BEGINNER;
	public static final TypePackage DEFAULT_PACKAGE_TYPE = TypePackage.INTERNAL;
	public static final String DEFAULT_PACKAGE_ID = "animals";
	public static final String DEFAULT_PUZZLE_ID = "0001";
	public static final boolean DEFAULT_ROTATION = false;
}
