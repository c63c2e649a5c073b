/*
 * Called by SpriteButton.setState after mState changes, even when the value is unchanged.
 */
package com.zaldaren.mpuzzle.android.anddev.components.button;

public interface OnStateButtonListener {
	void onChangeListener(SpriteButton button, int state);
}
