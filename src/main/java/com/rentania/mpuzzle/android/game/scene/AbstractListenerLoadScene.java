/*
 * Adapter that turns the generic listener event into onLoadScene for the sending scene; the
 * progress overload does nothing.
 */
package com.rentania.mpuzzle.android.game.scene;

import com.rentania.mpuzzle.android.game.utils.IListenerList;

public abstract class AbstractListenerLoadScene implements IListenerList<AbstractGameScene> {

	@Override
	public void onEvent(AbstractGameScene sender, Object... params) {
		onLoadScene(sender);
	}

	@Override
	public void onEvent(AbstractGameScene sender, float progressValue, float maxProgress) {

	}
	
	public abstract void onLoadScene(AbstractGameScene sender) ;
}
