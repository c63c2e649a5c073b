/*
 * Adapts the generic IListenerList event to onUnloadScene(sender), ignoring any extra arguments;
 * the touch-coordinate event does nothing.
 */
package com.zaldaren.mpuzzle.android.scene;

import com.zaldaren.mpuzzle.android.utils.IListenerList;

public abstract class AbstractListenerUnloadScene implements IListenerList<AbstractGameScene>  {
	public abstract void onUnloadScene(AbstractGameScene scene);
	
	@Override
	public void onEvent(AbstractGameScene sender, Object... args) {
		onUnloadScene(sender);
	}
	
	@Override
	public void onEvent(AbstractGameScene sender, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	}
}
