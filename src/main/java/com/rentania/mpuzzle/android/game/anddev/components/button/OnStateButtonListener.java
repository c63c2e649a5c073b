/*
 * SpriteButton.setState calls this with the button and its new state.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

public interface OnStateButtonListener {
	void onChangeListener(SpriteButton pButton, int state);
}
