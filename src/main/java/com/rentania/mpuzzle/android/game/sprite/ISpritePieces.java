/*
 * A shape contract that adds touch-down and click callbacks plus a sprite type tag.
 */
package com.rentania.mpuzzle.android.game.sprite;

import org.andengine.entity.shape.IShape;

public interface ISpritePieces extends IShape
{
	public void perfomTouchDown();
	public boolean perfomClick();

	public EnumTypeSprite getType();
}
