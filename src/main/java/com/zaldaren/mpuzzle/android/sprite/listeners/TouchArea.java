/*
 * Wraps another area of the same interface type and passes containment checks and both coordinate
 * conversions straight to it. OnClickTouchArea extends this class and overrides contains to add
 * its own state.
 */
package com.zaldaren.mpuzzle.android.sprite.listeners;

import org.andengine.c.c.d;

public abstract class TouchArea implements d
{
	private d mArea;

	public TouchArea(d pArea)
	{
		mArea = pArea;
	}

	@Override
	public boolean contains(float pX, float pY)
	{
		return mArea.contains(pX, pY);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY)
	{
		return mArea.convertLocalToSceneCoordinates(pX, pY);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY)
	{
		return mArea.convertSceneToLocalCoordinates(pX, pY);
	}
}
