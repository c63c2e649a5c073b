/*
 * Applies a state to an entity in a single call.
 */
package com.zaldaren.mpuzzle.android.andengine.state;

import org.andengine.c.c_2;

public interface IEntityState {
	void onSetState(c_2 entity);
}
