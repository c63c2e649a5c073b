/*
 * Identity converter shared as one instance. ShapeDragAndDrop uses it when no converter is given,
 * so positions are applied as requested.
 */
package com.zaldaren.mpuzzle.android.andengine.draganddrop;

import com.zaldaren.mpuzzle.android.data.Point2D;

public class EmptyPositionConverter implements IPositionConverter {
	private static final EmptyPositionConverter INSTANCE = new EmptyPositionConverter();
	
	public static EmptyPositionConverter getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Point2D convert(Point2D point2d) {
		return point2d;
	}

}
