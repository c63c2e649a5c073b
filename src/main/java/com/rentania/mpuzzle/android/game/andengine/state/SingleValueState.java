/*
 * Holds one immutable float and passes it to the subclass overload whenever the no-argument
 * onSetState is called, so a subclass only decides how to apply that value.
 */
package com.rentania.mpuzzle.android.game.andengine.state;

import org.andengine.entity.IEntity;

public abstract class SingleValueState implements IEntityState {
	private final float mValue;

	public SingleValueState(final float pValue) {
		this.mValue = pValue;
	}
	
	public float getValue()
	{
		return mValue;
	}

	@Override
	public void onSetState(final IEntity pEntity) {
		this.onSetState(pEntity, this.mValue);
	}

	protected abstract void onSetState(final IEntity pEntity, float pValue);
}
