/*
 * Adapts the generic IListenerList event to onLoadScene(sender), ignoring any extra arguments; the
 * touch-coordinate event does nothing.
 */
package com.zaldaren.mpuzzle.android.scene;

import com.zaldaren.mpuzzle.android.utils.IListenerList;

public abstract class AbstractListenerLoadScene implements IListenerList<AbstractGameScene> {
	public abstract void onLoadScene(AbstractGameScene scene);

	@Override
	public void onEvent(AbstractGameScene sender, Object... args) {
		onLoadScene(sender);
	}

	@Override
	public void onEvent(AbstractGameScene sender, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	}
}
