/*
 * Builds a SimpleButtonArea from the active and inactive drawables held by the base class. It
 * attaches the base listener and registers the area with the scene for touch input. getButton
 * returns null until initButton or setButton has run.
 */
package com.rentania.mpuzzle.android.game.sprite.menu.elements.extend;

import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.extendmenu.SimpleButtonArea;
import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;

import org.andengine.entity.sprite.Sprite;

public class MenuButtonExtendElementSimple extends MenuButtonExtendElement {

	private SimpleButtonArea mSpriteButton;

	public MenuButtonExtendElementSimple(int resActive, int resInactive, AbstractClickButtonListener listener) {
		super(resActive, resInactive, listener);
	}
	
	public void initButton(AbstractContextGameScene scene){
		// Builds only on the first call. Once a button is stored, later calls do nothing, which
		// keeps the scene from holding two touch areas for one element.
		if(mSpriteButton == null){
			final Sprite spriteActive = scene.createSpriteFromDrawableRes(getResActive());
			final Sprite spriteInactive = scene.createSpriteFromDrawableRes(getResInactive());
			final SimpleButtonArea _button = new SimpleButtonArea(spriteActive, spriteInactive, scene.getVertexBufferObjectManager());
			_button.setOnClickListener(getListener());
			scene.registerTouchArea(_button);
			setButton(_button);
		}
	}
	
	public void setButton(SimpleButtonArea button){
		mSpriteButton = button;
	}
	
	public SimpleButtonArea getButton(){
		return mSpriteButton;
	}
}
