/*
 * Mutable two-dimensional float point. Arithmetic, rounding, rotation and swapping each return a
 * new FloatPoint, while setPoint, setX and setY change this instance in place.
 */
package com.rentania.mpuzzle.android.game.data;

import org.andengine.util.math.MathUtils;

public class FloatPoint implements Cloneable
{
	private transient float x, y;
	public FloatPoint()
	{
		this(0.0f, 0.0f);
	}
	
	public FloatPoint(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Reads the first two array elements; fewer than two throws ArrayIndexOutOfBoundsException,
	 * and extra ones are ignored.
	 */
	public FloatPoint(float... p)
	{
		this(p[0], p[1]);
	}
	
	public FloatPoint add(FloatPoint p)
	{
		return add(p.getX(), p.getY());
	}
	
	public FloatPoint add(float... p)
	{
		return new FloatPoint(this.x + p[0], this.y + p[1]);
	}
	
	/**
	 * Rotates about the origin (0, 0).
	 */
	public FloatPoint rotate(float angle)
	{
		float[] rotated = MathUtils.rotateAroundCenter(new float[]{x, y}, angle, 0.0f, 0.0f);
		return new FloatPoint(rotated);
	}
	
	@Override
	public FloatPoint clone() 
	{
		return new FloatPoint(x, y);
	}
	
	public FloatPoint ceil()
	{
		return new FloatPoint((float)Math.ceil(x), (float)Math.ceil(y));
	}
	
	public FloatPoint floor()
	{
		return new FloatPoint((float)Math.floor(x), (float)Math.floor(y));
	}
	
	public FloatPoint round()
	{
		// Math.round on floats gives ints that widen back to float, so (2.5, -2.5) becomes (3,
		// -2).
		return new FloatPoint(Math.round(x), Math.round(y));
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
	
	public FloatPoint multiple(float value)
	{
		return new FloatPoint(x * value, y * value);
	}
	
	public float[] toArray()
	{
		return new float[]{x, y};
	}
	
	public FloatPoint invert()
	{
		// Swaps the coordinates rather than negating them: (1, 2) becomes (2, 1).
		return new FloatPoint(y, x);
	}
	
	public void setPoint(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	public void setPoint(FloatPoint p)
	{
		x = p.x;
		y = p.y;
	}
	
	public void setX(float x)
	{
		this.x = x;
	}
	
	public void setY(float y)
	{
		this.y = y;
	}
	
	public FloatPoint sub(float... p)
	{
		return new FloatPoint(this.x - p[0], this.y - p[1]);
	}
	
	public FloatPoint sub(FloatPoint p)
	{
		return sub(p.getX(), p.getY());
	}
	
	@Override
	public String toString() 
	{
		return "[" + x + ", " + y + "]";
	}
	
	
}
