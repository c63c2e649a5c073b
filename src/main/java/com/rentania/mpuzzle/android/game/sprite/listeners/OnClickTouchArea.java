/*
 * Turns a touch sequence on a wrapped area into a click. A down event records the start point. An
 * up event within 30 scene units of that point, while the touch is still being tracked, calls
 * onClick. Cancel and outside events, or a contains check that misses, stop tracking the touch.
 */
package com.rentania.mpuzzle.android.game.sprite.listeners;

import com.rentania.mpuzzle.android.game.utils.MathUtils;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class OnClickTouchArea extends TouchArea {
	private static final float DISTANCE_CLICK = 30f;

	private ITouchArea mArea;
	
	private float mDX; 
	private float mDY;
	private boolean mHasTouch = false;
	
	public OnClickTouchArea(ITouchArea area) {
		super(area);
		mArea = area;
	}
	
	@Override
	public boolean contains(float pX, float pY) {
		// When a contains check misses during a touch, tracking stops, so a release after leaving
		// the area does not count as a click.
		boolean result = super.contains(pX, pY);
		if(mHasTouch && !result){
			mHasTouch = false;
		}
		return result;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) { 
			mHasTouch = true;
			mDX = pSceneTouchEvent.getX();
			mDY = pSceneTouchEvent.getY();
		} else if (pSceneTouchEvent.isActionCancel()) {
			mHasTouch = false;
		} else if (pSceneTouchEvent.isActionOutside()) {
			mHasTouch = false;
		} else if (mHasTouch && pSceneTouchEvent.isActionUp()) {
			mHasTouch = false;
			// Distance is measured in scene coordinates. Only a click returns true, so every other
			// event is reported as not handled.
			if(MathUtils.distance(mDX, mDY, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) < DISTANCE_CLICK) {
				onClick();
				return true;
			}
		}
		return false;
	}
	
	public abstract void onClick();
}
