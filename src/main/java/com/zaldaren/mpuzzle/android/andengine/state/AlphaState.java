/*
 * Holds a fixed alpha value and applies it by passing the entity to
 * AndEngineUtils.setAlphaRecursive.
 */
package com.zaldaren.mpuzzle.android.andengine.state;

import com.zaldaren.mpuzzle.android.utils.AndEngineUtils;

import org.andengine.c.c_2;

public class AlphaState extends SingleValueState {

	public AlphaState(float value) {
		super(value);
	}

	@Override
	protected void onSetState(c_2 entity, float value) {
		AndEngineUtils.setAlphaRecursive(entity, value);
	}

}
