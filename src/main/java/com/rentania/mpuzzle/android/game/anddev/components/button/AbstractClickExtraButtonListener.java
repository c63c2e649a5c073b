/*
 * The same click-listener pattern for MenuButtonExtraElement: the click sound plays, then onClick
 * runs, with the varargs path routed through the overridable click method.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

import com.rentania.mpuzzle.android.GameSoundManager;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extra.MenuButtonExtraElement;
import com.rentania.mpuzzle.android.game.utils.IListenerList;

public abstract class AbstractClickExtraButtonListener implements IListenerList<MenuButtonExtraElement> {

	@Override
	public void onEvent(MenuButtonExtraElement pSprite, float pX, float pY) {
        GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.click);
        onClick(pSprite);
	}
	
	
	@Override
	public void onEvent(MenuButtonExtraElement pSprite, Object... objs) {
        // Routed through click, so a subclass can override when the sound and onClick happen
        // without touching this dispatch.
        click(pSprite);
	}

    public abstract void onInit(MenuButtonExtraElement pSprite);
	
	public abstract void onClick(MenuButtonExtraElement pSprite);


	protected void click(MenuButtonExtraElement pSprite) {
		GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.click);
        onClick(pSprite);
	}

}
