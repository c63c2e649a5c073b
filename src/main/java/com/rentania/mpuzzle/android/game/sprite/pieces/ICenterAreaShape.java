/*
 * Area shape that also reports texture x and y coordinates.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import org.andengine.entity.shape.IAreaShape;

public interface ICenterAreaShape extends IAreaShape {
	
	public float getTextureX();

	public float getTextureY();

}
