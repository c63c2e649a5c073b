package com.zaldaren.mpuzzle.android.sprite.listeners;

import com.zaldaren.mpuzzle.android.utils.MathUtils;

import org.andengine.c.c.d;
import org.andengine.input.a.a_2;

/**
 * 
 * TouchArea realisation, which works like button listener.
 * 
 * @see org.andengine.c.c.d
 */
public abstract class OnClickTouchArea extends TouchArea {
			
	/**
	 * The farthest the end point may be from the start point for the touch to still count as a
	 * click.
	 */
	private static final float DISTANCE_CLICK = 30.0f;
	
	private float mDX;
	private float mDY;
	
	private boolean mHasTouch = false;
	
	private d mArea;
	
	public OnClickTouchArea(d pArea) {
		super(pArea);
		mArea = pArea;
	}

	@Override
	public boolean contains(float pX, float pY)
	{
		final boolean contains = super.contains(pX, pY);
		
		// if mHasTouch is true, but current touch event is outside the item area, than reset it.
		if(mHasTouch && !contains)
		{
			mHasTouch = false;
		}
		
		return contains;
	}
	
	@Override
	public boolean onAreaTouched(a_2 pTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if(pTouchEvent.f())
		{
			// Arms the click and records the start point.
			mHasTouch = true;
			
			mDX = pTouchEvent.b();
			mDY = pTouchEvent.c();
		}
		else if(pTouchEvent.i())
		{
			mHasTouch = false;
		}
		else if(pTouchEvent.j())
		{
			mHasTouch = false;
		}
		else if(mHasTouch && pTouchEvent.g())
		{
			// Disarming before the distance test means one touch sequence clicks at most once.
			mHasTouch = false;
			
			if(MathUtils.distance(mDX, mDY, pTouchEvent.b(), pTouchEvent.c()) < DISTANCE_CLICK) {
				onClick();
				return true;
			}
		}
		
		
		return false;
	}
	
	/**
	 * 
	 * Realisize this method for handling TouchArea click.
	 * 
	 * @see org.andengine.c.c.d
	 */
	public abstract void onClick();
}
