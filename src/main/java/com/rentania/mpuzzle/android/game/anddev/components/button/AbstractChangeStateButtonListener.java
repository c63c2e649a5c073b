/*
 * A change-state listener for compound buttons. Both event overloads play the shared click sound
 * and then call onChangeState. Subclasses implement only the reaction and get the same behaviour
 * whichever overload the listener list uses.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

import com.rentania.mpuzzle.android.GameSoundManager;
import com.rentania.mpuzzle.android.game.utils.IListenerList;

public abstract class AbstractChangeStateButtonListener implements IListenerList<SpriteCompoundButton> {

	@Override
	public void onEvent(SpriteCompoundButton pSprite, float pX, float pY) {
		GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.click);
        onChangeState(pSprite);
	}
	
	
	@Override
	public void onEvent(SpriteCompoundButton pSprite, Object... objs) {
		GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.click);
        onChangeState(pSprite);
	}
	
	public abstract void onChangeState(SpriteCompoundButton pSprite);

}
