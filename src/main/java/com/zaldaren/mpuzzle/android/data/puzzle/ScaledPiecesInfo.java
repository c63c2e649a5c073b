/*
 * Wraps `PiecesInfo` so that source, destination, pivot, width and height are all multiplied by
 * `mScale` and then rounded. Rounding happens even at the default scale of 1.
 */
package com.zaldaren.mpuzzle.android.data.puzzle;

import com.zaldaren.mpuzzle.android.data.Point2D;

public class ScaledPiecesInfo extends PiecesInfo {

	private float mScale = 1;

	public ScaledPiecesInfo() {
		super();
	}

	@Override
	public PiecesInfo clone() {
		ScaledPiecesInfo result = new ScaledPiecesInfo();
		// `copyTo` fills the base fields, and the scale is copied separately so the clone scales
		// the same way.
		copyTo(result);
		result.mScale = mScale;
		return result;
	}

	@Override
	public Point2D getDst() {
		return super.getDst().multiple(mScale).round();
	}

	@Override
	public float getHeight() {
		// Example: height 33 at scale 0.5 gives 16.5, which `Math.round` turns into 17.
		return Math.round(super.getHeight() * mScale);
	}

	@Override
	public Point2D getPivot() {
		return super.getPivot().multiple(mScale).round();
	}

	public float getScale() {
		return mScale;
	}

	@Override
	public Point2D getSrc() {
		return super.getSrc().multiple(mScale).round();
	}

	@Override
	public float getWidth() {
		return Math.round(super.getWidth() * mScale);
	}

	public void setScale(float scale) {
		mScale = scale;
	}
}
