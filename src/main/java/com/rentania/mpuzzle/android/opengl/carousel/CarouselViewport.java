/*
 * Holds a fixed viewport rectangle in window pixels and applies it to the current GL context with
 * glViewport each time apply is called.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.GLES20;

public class CarouselViewport
{
	private int mX;
	private int mY;
	private int mWidth;
	private int mHeight;
	
	public CarouselViewport(int x, int y, int width, int height)
	{
       mX = x;
       mY = y;
       mWidth = width;
       mHeight = height;
	}
	
	public void apply()
	{
		GLES20.glViewport(mX, mY, mWidth, mHeight);
	}
}
