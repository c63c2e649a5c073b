package com.rentania.mpuzzle.android.game.andengine.state;

import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;

import org.andengine.entity.IEntity;

public class AlphaState extends SingleValueState
{

	/**
	 * Sets the stored value as the entity's alpha through AndEngineUtils.setAlphaRecursive.
	 */
	public AlphaState(final float pValue)
	{
		super(pValue);
	}

	@Override
	protected void onSetState(final IEntity pEntity, final float pValue)
	{
		AndEngineUtils.setAlphaRecursive(pEntity, pValue);
	}

}
