/*
 * Touch-area base class that forwards hit testing and coordinate conversion to a wrapped
 * ITouchArea and leaves the reaction to a touch to its subclasses.
 */
package app.game.touch;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class DelegatingTouchArea implements ITouchArea {

	private ITouchArea area;
		
	public DelegatingTouchArea(ITouchArea area)
	{
		this.area = area;
	}
	
	/**
	 * Subclasses decide what a touch means. This class never calls the wrapped area's own
	 * onAreaTouched.
	 */
	@Override
	public abstract boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);

	@Override
	public boolean contains(float pX, float pY) {
		return area.contains(pX, pY);
	}

	@Override
	public boolean exclusiveTouch() {
		return false;
	}

	/**
	 * Interruptions are ignored, so this class keeps no touch state that would need resetting.
	 */
	@Override
	public void interruptTouchesWithTouch(TouchEvent pSceneTouchEvent) {
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return area.convertSceneToLocalCoordinates(pX, pY);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return area.convertLocalToSceneCoordinates(pX, pY);
	}
}
