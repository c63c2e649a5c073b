/*
 * Both onEvent overloads play the click sound and then call onChangeState; SpriteCompoundButton
 * fires these on every toggle, so setChecked with a new value also plays the sound.
 */
package com.zaldaren.mpuzzle.android.anddev.components.button;

import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.utils.IListenerList;

public abstract class AbstractChangeStateButtonListener implements
		IListenerList<SpriteCompoundButton> {

	@Override
	public void onEvent(SpriteCompoundButton source, float btnX, float btnY) {
		MusicManager.playClick();
		onChangeState(source);
	}

	@Override
	public void onEvent(SpriteCompoundButton source, Object... params) {
		MusicManager.playClick();
		onChangeState(source);
	}

	abstract public void onChangeState(SpriteCompoundButton button);
}
