/*
 * Builds a position converter from four bounds. For each point it passes x through
 * MathUtils.between with mLeft and mRight, and y with mTop and mBottom, then returns a new Point2D
 * and leaves the argument unchanged.
 */
package com.zaldaren.mpuzzle.android.andengine.draganddrop;

import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.utils.MathUtils;

public class AreaPositionConverter implements IPositionConverter {
	private float mLeft;
	private float mTop;
	private float mRight;
	private float mBottom;

	public AreaPositionConverter(float left, float top, float right, float bottom) {
		mLeft = left;
		mTop = top;
		mRight = right;
		mBottom = bottom;
	}

	@Override
	public Point2D convert(Point2D point2d) {
		float x = MathUtils.between(mLeft, point2d.getX(), mRight);
		float y = MathUtils.between(mTop, point2d.getY(), mBottom);
		point2d = new Point2D(x, y);
		return point2d;
	}
}
