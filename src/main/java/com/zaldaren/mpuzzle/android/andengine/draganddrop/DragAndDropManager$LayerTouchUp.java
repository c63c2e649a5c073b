/*
 * Accepts only events whose f() is false, which DragAndDropManager.onAreaTouched routes to the
 * move or drop of the pointer's element.
 */
package com.zaldaren.mpuzzle.android.andengine.draganddrop;

import org.andengine.input.a.a_2;

final class DragAndDropManager$LayerTouchUp extends DragAndDropManager$LayerTouch {
	final DragAndDropManager this$0;

	protected boolean checkLayer(a_2 pSceneTouchEvent) {
		return !pSceneTouchEvent.f();
	}

	DragAndDropManager$LayerTouchUp(DragAndDropManager owner) {
		super(owner);
		this$0 = owner;
	}
}
