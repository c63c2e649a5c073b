/*
 * Leaves positions as they are: convert returns the same Point2D it receives, and getInstance
 * gives the one shared instance that ShapeDragAndDrop uses by default.
 */
package com.rentania.mpuzzle.android.game.andengine.draganddrop;

import com.rentania.mpuzzle.android.game.data.Point2D;

/**
 * Empty PositionConverter - returns unchanged coordinates
 * 
 */
public class EmptyPositionConverter implements IPositionConverter {

	private final static EmptyPositionConverter INSTANCE = new EmptyPositionConverter();

	public static EmptyPositionConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public Point2D convert(Point2D point) {
		return point;
	}
}
