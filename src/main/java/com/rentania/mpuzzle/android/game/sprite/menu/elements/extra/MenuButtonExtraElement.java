/*
 * Describes one extra-menu entry as a drawable id, a label and a click listener, plus the scene
 * objects later built from them. initContentButtons creates the view through the overridable
 * createSpriteView, creates the label with the menu text style, and stores both. The parent sprite
 * and the alpha touch area are supplied from outside through their setters. Each getter for a
 * built object returns null until its setter or initContentButtons has run.
 */
package com.rentania.mpuzzle.android.game.sprite.menu.elements.extra;

import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickExtraButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.extramenu.AlphaTouchArea;
import com.rentania.mpuzzle.android.game.anddev.components.extramenu.SpriteViewBase;
import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;

import game.scene.R;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class MenuButtonExtraElement {

	private int mResSprite;
	private String mText;
	private AbstractClickExtraButtonListener mListener;

	/**
	 * Protected so subclasses can read the built view directly, as the checked variant does when
	 * it casts it.
	 */
	protected SpriteViewBase mSprite;
	protected Text mTextSprite;
	protected Sprite mParent;
	protected AlphaTouchArea mAlphaTouchArea;

	public MenuButtonExtraElement(int resSprite, String text, AbstractClickExtraButtonListener listener) {
		mResSprite = resSprite;
		mText = text;
		mListener = listener;
	}

	public void setSprite(SpriteViewBase view) {
		mSprite = view;
	}

	public SpriteViewBase getSprite() {
		return mSprite;
	}

	public void setTextSprite(Text textSprite) {
		mTextSprite = textSprite;
	}

	public Text getTextSprite() {
		return mTextSprite;
	}
	
	public int getSpriteRes() {
		return mResSprite;
	}

	public Sprite getParent(){
		return mParent;
	}

	public void setParent(Sprite parent){
		mParent = parent;
	}

	public String getText() {
		return mText;
	}

	public void setAlphaArea(AlphaTouchArea alphaTouchArea){
		mAlphaTouchArea = alphaTouchArea;
	}

	public AlphaTouchArea getAlphaArea(){
		return mAlphaTouchArea;
	}
	
	public AbstractClickExtraButtonListener getListener() {
		return mListener;
	}

	/**
	 * Override point for the view type. The base version wraps a single sprite made from
	 * getSpriteRes.
	 */
	public SpriteViewBase createSpriteView(AbstractContextGameScene scene){
		return new SpriteViewBase(scene.createSpriteFromDrawableRes(getSpriteRes()));
	}

	public void initContentButtons(AbstractContextGameScene scene){
		final SpriteViewBase sprite = createSpriteView(scene);
		final Text sprite_text = scene.createTextWithStyle(this.getText(), R.style.menu_text);

		this.setSprite(sprite);
		this.setTextSprite(sprite_text);
	}

}
