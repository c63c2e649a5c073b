/*
 * Applies a single stored float to the entity as its uniform scale through IEntity.setScale.
 */
package com.rentania.mpuzzle.android.game.andengine.state;

import org.andengine.entity.IEntity;

public class ScaleState extends SingleValueState
{

	public ScaleState(final float pValue)
	{
		super(pValue);
	}

	@Override
	protected void onSetState(final IEntity pEntity, final float pValue)
	{
		pEntity.setScale(pValue);
	}
}
