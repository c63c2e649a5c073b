/*
 * Stores one float fixed at construction. onSetState(entity) passes it to the subclass's
 * two-argument hook, which decides which property receives it.
 */
package com.zaldaren.mpuzzle.android.andengine.state;

import org.andengine.c.c_2;

public abstract class SingleValueState implements IEntityState {
	private final float mValue;

	public SingleValueState(float value) {
		mValue = value;
	}

	public float getValue() {
		return mValue;
	}

	public void onSetState(c_2 entity) {
		onSetState(entity, mValue);
	}

	protected abstract void onSetState(c_2 entity, float value);

}
