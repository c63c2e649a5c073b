/*
 * Holds a mutable 2D float point. Arithmetic, rounding, invert and rotate return new points and
 * leave this one unchanged, while the setters change it in place.
 */
package com.zaldaren.mpuzzle.android.data;

import org.andengine.e.g.a_2;

public class Point2D implements Cloneable{

	private transient float mX;
	private transient float mY;
	
	public Point2D() {
		this(0, 0);
	}
	
	public Point2D(float x, float y) {
		mX = x;
		mY = y;
	}
	
	/**
	 * Reads only the first two elements, and fewer than two throws ArrayIndexOutOfBoundsException;
	 * add and sub with varargs behave the same way.
	 */
	public Point2D(float... p) {
		this(p[0], p[1]);
	}
	
	public Point2D add(Point2D p) {
		return add(p.getX(), p.getY());
	}
	
	public Point2D add(float... p) {
		return new Point2D(mX + p[0], mY + p[1]);
	}
	
	public Point2D multiple(float scale) {
		return new Point2D(mX * scale, mY * scale);
	}
	
	@Override
	public Point2D clone() {
		return new Point2D(mX, mY);
	}
	
	public float getX() {
		return mX;
	}
	
	public float getY() {
		return mY;
	}
	
	public Point2D sub(Point2D p) {
		return sub(p.getX(), p.getY());
	}
	
	public Point2D sub(float... p) {
		return new Point2D(mX - p[0], mY - p[1]);
	}
	
	public Point2D ceil() {
		return new Point2D((float) Math.ceil(mX), (float) Math.ceil(mY));
	}
	
	public Point2D floor() {
		return new Point2D((float) Math.floor(mX), (float) Math.floor(mY));
	}
	
	/**
	 * Math.round on a float gives an int, so halves round up: 2.5 becomes 3 and -2.5 becomes -2.
	 */
	public Point2D round() {
		return new Point2D(Math.round(mX), Math.round(mY));
	}
	
	public void setPoint(float x, float y) {
		mX = x;
		mY = y;
	}
	
	public void setPoint(Point2D p) {
		mX = p.mX;
		mY = p.mY;
	}
	
	public void setX(float x) {
		this.mX = x;
	}
	
	public void setY(float y) {
		this.mY = y;
	}

	/**
	 * Swaps the coordinates rather than negating them, so [1, 2] becomes [2, 1].
	 */
	public Point2D invert() {
		return new Point2D(mY, mX);
	}
	
	/**
	 * Wraps the array returned by a_2.a for this point's coordinates, the angle and 0, 0.
	 */
	public Point2D rotate(float angle) {
		return new Point2D(a_2.a(toArray(), 
				angle, 0, 0));
	}

	public float[] toArray() {
		return new float[] {mX, mY};
	}

	@Override
	public String toString() {
		return "[" + mX + ", " + mY + "]";
	}
}
