/*
 * Holds the menu's animation timings as static float constants, so that every use reads the same
 * values from one place.
 */
package com.rentania.mpuzzle.android.game.sprite.menu;

public class DialogMenuIntervals 
{

	public static final float EXTEND_SCALE_INTERVAL    = 0.14f;
	public static final float EXTEND_DELAY_INTERVAL    = 0.07f; 

	public static final float EXTEND_BACK_SHOW_INTERVAL     = 0.24f;
	public static final float EXTEND_BACK_MINIMAZE_INTERVAL = 0.12f;
	public static final float EXTEND_BACK_MINIMAZE_CLOSE_INTERVAL = 0.08f;

	
	public static final float EXTRA_SHOW_HIDE_ANIMATION_TIME = 0.12f;
}
