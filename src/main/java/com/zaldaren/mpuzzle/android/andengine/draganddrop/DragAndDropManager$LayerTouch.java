/*
 * Base for the touch-area wrappers that DragAndDropManager registers on a scene. Hit testing and
 * both coordinate conversions are forwarded unchanged to the owning manager. onAreaTouched reaches
 * the manager only when the subclass's checkLayer accepts the event, and subclasses differ only in
 * that check.
 */
package com.zaldaren.mpuzzle.android.andengine.draganddrop;

import org.andengine.c.c.d;
import org.andengine.input.a.a_2;

/**
	 * Класс управляющий слоем. Необходим для того чтобы понимать в каком слое
	 * происходит событие
	 *
	 */
abstract class DragAndDropManager$LayerTouch
  implements d
{
	final DragAndDropManager this$0;

	public boolean contains(float pX, float pY) {
		return this$0.contains(pX, pY);
	}

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return this$0.convertLocalToSceneCoordinates(pX, pY);
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return this$0.convertSceneToLocalCoordinates(pX, pY);
	}

	public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Short-circuit: a rejected event returns false without the manager ever seeing it.
		return checkLayer(pSceneTouchEvent) && this$0.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	protected abstract boolean checkLayer(a_2 pSceneTouchEvent);

	DragAndDropManager$LayerTouch(DragAndDropManager owner) {
		this$0 = owner;
	}
}
