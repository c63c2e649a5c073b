/*
 * Two constants that getType reports, so pieces sprites can be told apart by kind.
 */
package com.rentania.mpuzzle.android.game.sprite;

public enum EnumTypeSprite
{
	PIECES, GROUP_PIECES;
}
