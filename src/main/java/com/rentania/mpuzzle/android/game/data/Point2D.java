/*
 * Mutable two-dimensional float point. Arithmetic, rounding, rotation and swapping return new
 * points and leave this one unchanged, while the setters change it in place. Varargs forms read
 * only the first two values.
 */
package com.rentania.mpuzzle.android.game.data;

import org.andengine.util.math.MathUtils;

public class Point2D implements Cloneable {
	private transient float mX;
	private transient float mY;
	
	public Point2D()
	{
		this(0,0);
	}
	
	public Point2D(float aX, float aY)
	{
		super();
		mX = aX;
		mY = aY;
	}
	
	/**
	 * Needs at least two elements; extras are ignored and fewer throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public Point2D(float ... aPointXY)
	{
		this(aPointXY[0],aPointXY[1]);
	}

	public float getX() {
		return mX;
	}

	public void setX(float aX) {
		this.mX = aX;
	}

	public float getY() {
		return mY;
	}

	public void setY(float aY) {
		this.mY = aY;
	}
	
	public void setPoint(float mX, float mY) {
		this.mX = mX;
		this.mY = mY;
	}
	
	public void setPoint(Point2D aPoint) {
		mX = aPoint.mX;
		mY = aPoint.mY;
	}
	
	public float[] toArray() {
		return new float[]{mX,mY};
	}
	
	@Override
	public Point2D clone () {
		// Builds a new point instead of calling Object.clone, so no CloneNotSupportedException
		// arises.
		return new Point2D(mX,mY);
	}
	
	@Override
	public String toString() {
		return "["+mX+", "+mY+"]";
	}
	
	public Point2D add (float ... aPoint) {
		return new Point2D(this.mX+aPoint[0], this.mY+aPoint[1]);
	}
	
	public Point2D add (Point2D aPoint) {
		return this.add(aPoint.getX(), aPoint.getY());
	}
	
	public Point2D sub (float ... aPoint) {
		return new Point2D(this.mX-aPoint[0], this.mY-aPoint[1]);
	}
	
	public Point2D sub (Point2D aPoint) {
		return this.sub(aPoint.getX(), aPoint.getY());
	}

	public Point2D multiple (float k) {
		return new Point2D(this.mX*k, this.mY*k);
	}
	
	public Point2D ceil() {
		return new Point2D((float)Math.ceil(this.mX), (float)Math.ceil(this.mY));
	}
	
	public Point2D floor() {
		return new Point2D((float)Math.floor(this.mX), (float)Math.floor(this.mY));
	}
	
	public Point2D round() {
		// Math.round on a float gives an int, widened back; halves round up, so 2.5 becomes 3 and
		// -1.5 becomes -1.
		return new Point2D(Math.round(this.mX), Math.round(this.mY));
	}
	
	public Point2D rotate(float angle) {
		// Rotation is about the origin (0, 0), not about any other point.
		float[] pts = MathUtils.rotateAroundCenter(new float[]{mX,mY}, angle, 0, 0);
		return new Point2D(pts);
	}
	
	public Point2D invert()
	{
		// Swaps the coordinates, so [1, 2] becomes [2, 1]; it does not negate them.
		return new Point2D(mY,mX);
	}
}
