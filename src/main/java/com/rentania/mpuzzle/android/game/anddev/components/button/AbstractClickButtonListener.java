/*
 * A click-listener base for SpriteButton that plays the click sound before calling onClick.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

import com.rentania.mpuzzle.android.GameSoundManager;
import com.rentania.mpuzzle.android.game.utils.IListenerList;

import org.andengine.entity.Entity;

public abstract class AbstractClickButtonListener implements IListenerList<SpriteButton> {

	@Override
	public void onEvent(SpriteButton pSprite, float pX, float pY) {
		GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.click);
        onClick(pSprite);
	}
	
	
	@Override
	public void onEvent(SpriteButton pSprite, Object... objs) {
        // The varargs overload goes through the overridable click hook, so subclasses can change
        // when the click runs; the coordinate overload calls onClick directly.
        click(pSprite);
	}
	
	public abstract void onClick(Entity pEntity);


	protected void click(SpriteButton pSprite) {
		GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.click);
        onClick(pSprite);
	}

}
