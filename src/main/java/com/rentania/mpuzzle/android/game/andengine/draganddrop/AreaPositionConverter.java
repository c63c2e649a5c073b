/*
 * Restricts a dragged position to a fixed rectangle: convert passes the x coordinate through
 * MathUtils.between with the left and right bounds and the y coordinate with the top and bottom
 * bounds, and returns the result as a new Point2D.
 */
package com.rentania.mpuzzle.android.game.andengine.draganddrop;

import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.utils.MathUtils;

/**
 * Area restricted position converter
 * 
 */
public class AreaPositionConverter implements IPositionConverter {

	/**
	 * The bounds are set once in the constructor and have no setters; each pair is passed to
	 * MathUtils.between as lower then upper.
	 */
	private float mLeft;
	private float mTop;
	private float mRight;
	private float mBottom;

	/**
	 * Restrict Area
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public AreaPositionConverter(float left, float top, float right, float bottom) {
		mLeft = left;
		mTop = top;
		mRight = right;
		mBottom = bottom;
	}

	@Override
	public Point2D convert(Point2D point) {
		float x = MathUtils.between(mLeft, point.getX(), mRight);
		float y = MathUtils.between(mTop, point.getY(), mBottom);

		return new Point2D(x, y);
	}
}
