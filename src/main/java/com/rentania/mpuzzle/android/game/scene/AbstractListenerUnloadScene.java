/*
 * Adapter that turns the generic listener event into onUnloadScene for the sending scene; the
 * progress overload does nothing.
 */
package com.rentania.mpuzzle.android.game.scene;

import com.rentania.mpuzzle.android.game.utils.IListenerList;

public abstract class AbstractListenerUnloadScene implements IListenerList<AbstractGameScene> {

	@Override
	public void onEvent(AbstractGameScene sender, Object... params) {
		onUnloadScene(sender);
	}

	@Override
	public void onEvent(AbstractGameScene sender, float progressValue, float maxProgress) {

	}
	
	public abstract void onUnloadScene(AbstractGameScene sender) ;
}
