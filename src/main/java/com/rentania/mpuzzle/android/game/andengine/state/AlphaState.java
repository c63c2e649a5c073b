package com.rentania.mpuzzle.android.game.andengine.state;

import com.rentania.mpuzzle.android.game.utils.EntityEffects;

import org.andengine.entity.IEntity;

public class AlphaState extends SingleValueState
{

	/**
	 * Sets the stored value as the entity's alpha through EntityEffects.setAlphaRecursive.
	 */
	public AlphaState(final float pValue)
	{
		super(pValue);
	}

	@Override
	protected void onSetState(final IEntity pEntity, final float pValue)
	{
		EntityEffects.setAlphaRecursive(pEntity, pValue);
	}

}
