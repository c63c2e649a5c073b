/*
 * Contract for applying a stored state to an AndEngine entity.
 */
package com.rentania.mpuzzle.android.game.andengine.state;

import org.andengine.entity.IEntity;

public interface IEntityState {
	void onSetState(IEntity pEntity);
}
