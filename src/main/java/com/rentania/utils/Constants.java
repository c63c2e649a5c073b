/*
 * Holds app-wide flags and timing values. The final primitive fields are compile-time constants,
 * so changing one needs a rebuild of every class that reads it.
 */
package com.rentania.utils;

public class Constants {
	public static String DEFAULT_ASSET_MASK = "default_asset_mask";
	public static final boolean DEBUG_LAYER_VISIBLE = true;
	// Gameplay
	public static final boolean IS_AUTO_PUZZLE = false;
	public static final boolean GRID_INIT_VISIBLE = true;
	public static final boolean FPS_INIT_VISIBLE = true;
	
	// Units:
	public static final float DURATION_FPS = 0.5f;
	
	
	// Logic
	public static final boolean ENABLE_GROUP_ROTATE = true;
	
	// Other
	public static final float TIME_HIDE_SHOW_ANIMATION = 0.25f;

}
