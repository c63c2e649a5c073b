/*
 * Adds an inactive drawable to an extra-menu entry. createSpriteView is overridden to build a
 * SpriteViewChecked from the active and inactive images, so the inherited initContentButtons
 * stores a checked view without further changes.
 */
package com.rentania.mpuzzle.android.game.sprite.menu.elements.extra;

import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickExtraButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.extramenu.SpriteViewBase;
import com.rentania.mpuzzle.android.game.anddev.components.extramenu.SpriteViewChecked;
import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;

import org.andengine.entity.sprite.Sprite;

public class MenuButtonExtraElementCheck extends MenuButtonExtraElement{

	private int mSpriteResInactive;

	public MenuButtonExtraElementCheck(int resSprite, int spriteResInactive, String text, AbstractClickExtraButtonListener listener) {
		super(resSprite, text, listener);
		mSpriteResInactive = spriteResInactive;
	}

	public int getSpriteInactiveRes() {
		return mSpriteResInactive;
	}

	@Override
	public SpriteViewBase createSpriteView(AbstractContextGameScene scene){
		final Sprite spriteActive = scene.createSpriteFromDrawableRes(getSpriteRes());
		final Sprite spriteInactive = scene.createSpriteFromDrawableRes(getSpriteInactiveRes());
		return new SpriteViewChecked(spriteActive, spriteInactive);
	}

	/**
	 * Returns null before initContentButtons or setSprite has run. It throws ClassCastException if
	 * setSprite was given a view that is not a SpriteViewChecked.
	 */
	public SpriteViewChecked getSpriteChecked(){
		return (SpriteViewChecked)mSprite;
	}
}
