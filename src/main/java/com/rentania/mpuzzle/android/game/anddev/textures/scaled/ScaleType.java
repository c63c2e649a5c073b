package com.rentania.mpuzzle.android.game.anddev.textures.scaled;

/**
 * How a loaded bitmap is fitted into a texture of a different size.
 */
public enum ScaleType
{
	CENTER_INSIDE,
	STRETCH,
	CENTER_CROP;
}
