/*
 * Wraps another ITouchArea and delegates hit tests and coordinate conversion to it. Subclasses
 * supply onAreaTouched. Exclusive touch is never requested.
 */
package com.rentania.mpuzzle.android.game.sprite.listeners;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class TouchArea implements ITouchArea {
	private ITouchArea mArea;
	public TouchArea(ITouchArea area) {
		mArea = area;
	}

	@Override
	public boolean contains(float pX, float pY) {
		return mArea.contains(pX, pY);
	}

	/**
	 * Does nothing, so any state a subclass keeps for a touch is not reset by an interruption.
	 */
	@Override
	public void interruptTouchesWithTouch(TouchEvent pSceneTouchEvent) {
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return mArea.convertSceneToLocalCoordinates(pX, pY);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return mArea.convertLocalToSceneCoordinates(pX, pY);
	}

	@Override
	public boolean exclusiveTouch() {
		return false;
	}

}
