package com.rentania.mpuzzle.android.game.andengine.draganddrop;

import com.rentania.mpuzzle.android.game.data.Point2D;

/**
 * Converts current position to another position (e.g. restrict area).
 * 
 */
public interface IPositionConverter {
	/**
	 * ShapeDragAndDrop.updatePosition calls this on every drag move, before the position is
	 * applied to the shape.
	 */
	Point2D convert(Point2D point);
}
