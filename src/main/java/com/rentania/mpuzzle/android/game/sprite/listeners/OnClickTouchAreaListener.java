/*
 * Declares one callback that receives the Entity whose touch area was touched.
 */
package com.rentania.mpuzzle.android.game.sprite.listeners;

import org.andengine.entity.Entity;

public interface OnClickTouchAreaListener {
	void onAreaTouched(Entity pEntity);
}
