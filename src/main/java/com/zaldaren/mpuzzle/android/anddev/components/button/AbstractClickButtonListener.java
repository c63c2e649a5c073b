/*
 * Base click listener for SpriteButton: both onEvent overloads play the click sound and call
 * onClick.
 */
package com.zaldaren.mpuzzle.android.anddev.components.button;

import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.utils.IListenerList;

public abstract class AbstractClickButtonListener implements IListenerList<SpriteButton> {

	@Override
	public void onEvent(SpriteButton source, float btnX, float btnY) {
		MusicManager.playClick();
		onClick(source);
	}

	@Override
	public void onEvent(SpriteButton source, Object... params) {
		click(source);
	}

	abstract public void onClick(SpriteButton button);
	/**
	 * Only the varargs onEvent goes through here, so a subclass that overrides click, such as the
	 * Handler one, changes that path alone.
	 */
	protected void click(SpriteButton button){
		MusicManager.playClick();
		onClick(button);
	}
}
