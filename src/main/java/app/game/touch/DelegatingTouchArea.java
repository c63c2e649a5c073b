package app.game.touch;

import Dp.d_2;
import Pp.a_2;

/**
 * Hit testing and coordinate conversion go to the wrapped area. Subclasses supply only the touch
 * handling.
 */
public abstract class DelegatingTouchArea implements d_2 {

	private d_2 area;
		
	/**
	 * The wrapped area must be non-null, because every delegated call dereferences it.
	 */
	public DelegatingTouchArea(d_2 area)
	{
		this.area = area;
	}
	
	@Override
	public abstract boolean onAreaTouched(a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);

	@Override
	public boolean contains(float pX, float pY) {
		return area.contains(pX, pY);
	}

	@Override
	public boolean exclusiveTouch() {
		return false;
	}

	/**
	 * Interrupts are ignored, and any state a subclass keeps is not reset here.
	 */
	@Override
	public void interruptTouchesWithTouch(a_2 pSceneTouchEvent) {
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return area.convertLocalToSceneCoordinates(pX, pY);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return area.convertSceneToLocalCoordinates(pX, pY);
	}
}
