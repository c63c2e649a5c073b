/*
 * Holds a fixed value and applies it with the entity's setScale.
 */
package com.zaldaren.mpuzzle.android.andengine.state;

import org.andengine.c.c_2;

public class ScaleState  extends SingleValueState {

	public ScaleState(float value) {
		super(value);
	}

	@Override
	protected void onSetState(c_2 entity, float value) {
		entity.setScale(value);
	}
	
}
