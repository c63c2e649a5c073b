/*
 * Lists the element kinds, from SCREAN and GROUP to SCROLL and BORDER.
 */
package com.rentania.mpuzzle.android.game.utils.resolution;

public enum TypeElement
{
	SCREAN,
	GROUP,
	DEFAULT,
	SPRITE,
	BUTTON,
	TEXT,
	REPEATED_SPRITE_Y,
	RECTANGLE,
	SCROLL,
	BORDER;
}
