/*
 * Accepts only events whose f() is true, which DragAndDropManager.onAreaTouched uses to pick an
 * element and start a drag.
 */
package com.zaldaren.mpuzzle.android.andengine.draganddrop;

import org.andengine.input.a.a_2;

final class DragAndDropManager$LayerTouchDown extends DragAndDropManager$LayerTouch {
	final DragAndDropManager this$0;

	protected boolean checkLayer(a_2 pSceneTouchEvent) {
		return pSceneTouchEvent.f();
	}

	DragAndDropManager$LayerTouchDown(DragAndDropManager owner) {
		super(owner);
		this$0 = owner;
	}
}
