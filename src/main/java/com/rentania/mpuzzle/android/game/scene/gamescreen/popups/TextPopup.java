/*
 * Shows a popup scene with a message over a background, a Yes button and an optional No button.
 * Subclasses supply the message string resource, the name of the layout element tree and the Yes
 * action. onCreateElements builds and lays out the element tree, and onLoadResources turns it into
 * sprites and buttons, attaches them and wires their clicks. The mShowNoButton flag is read in
 * both phases, so it sets both the background width and whether No is shown and touchable. Scene
 * touches go to a listener built around the background, and any key closes the popup.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.popups;

import android.view.KeyEvent;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.button.SpriteButton;
import com.rentania.mpuzzle.android.game.scene.gamescreen.OnSceneTouchListenerCancellingDialogOnTouchOutside;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;
import com.rentania.mpuzzle.android.gamelibrary.R;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public abstract class TextPopup extends AnimationSceneDialog implements IOnSceneTouchListener {

	private ResolutionElement elementScreen;
	private ResolutionElement elementBackground;
	private ResolutionElement elementButtonYes;
	private ResolutionElement elementButtonNo;
	
	/**
	 * Built only in onLoadResources from the background sprite, so it is null until resources are
	 * loaded.
	 */
	private OnSceneTouchListenerCancellingDialogOnTouchOutside touchListener;
	
	protected abstract int getIdText();
	protected abstract String getName();
	protected abstract void onClickYes();
	
	public TextPopup(GameFragment gameFragment, Engine engine) {
		super(gameFragment.getContext(), engine);
		
		initScreen();
		// The popup is its own scene touch listener and passes each touch on to touchListener.
		setOnSceneTouchListener(this);
	}

	@Override
	public void onCreateElements(Engine engine) {
		super.onCreateElements(engine);
		
		/*************Init*************/
		elementScreen = new ResolutionElement(getName());
		// The root element is named by getName(), so each subclass chooses which layout tree it
		// uses.
		getRelativeSystem().initScreenSize(elementScreen);
		getRelativeSystem().setCurrentEntity(elementScreen,this);
		elementBackground = elementScreen.createChild("background");
		ResolutionElement elementText = elementBackground.createText("text");
		elementButtonYes = elementBackground.createChild("yes");
		elementButtonNo = elementBackground.createChild("no");
		ResolutionElement elementTextButtonNo = elementButtonNo.createText("text");
		ResolutionElement elementTextButtonYes = elementButtonYes.createText("text");
		
		/***************Style**************/
		getRelativeSystem().setDrawable(elementBackground, R.drawable.popup_background);
		
		getRelativeSystem().setDrawable(elementButtonYes, 
				R.drawable.game_screen_popup_button,
				R.drawable.game_screen_popup_button_pressed);
		
		getRelativeSystem().setDrawable(elementButtonNo, 
				R.drawable.game_screen_popup_button,
				R.drawable.game_screen_popup_button_pressed);
		
		getRelativeSystem().setStyle(elementTextButtonYes, R.style.popup_button);
		getRelativeSystem().setStyle(elementTextButtonNo, R.style.popup_button);
		
		getRelativeSystem().setStyle(elementText, R.style.popup_text);
		
		/***************Text**************/
		getRelativeSystem().setText(elementTextButtonNo, getNoButtonText());
		getRelativeSystem().setText(elementTextButtonYes, getYesButtonText());
		getRelativeSystem().setText(elementText, getText());
		
		/***************Position**************/
		getRelativeSystem().alignParentTop(elementText);
		// Both buttons are placed below the text, and their horizontal spread is set later by
		// justifyHorizontal.
		getRelativeSystem().below(elementButtonYes, elementText);
		getRelativeSystem().below(elementButtonNo, elementText);

		/***************Size of elements**************/
		getRelativeSystem().setWrapContentWidth(elementBackground);
		// When No is hidden, this holds only Yes, so the background wraps and justifies around a
		// single button.
		ResolutionElement[] buttons= getButtons();
		getRelativeSystem().setWrapContentHorizontal(elementBackground, buttons);
		getRelativeSystem().justifyHorizontal(elementBackground, buttons);
		getRelativeSystem().setWrapContentHeight(elementBackground);
		
		/***************Centering**************/
		getRelativeSystem().centerHorisontal(elementText);
		getRelativeSystem().center(elementTextButtonYes);
		getRelativeSystem().center(elementTextButtonNo);

		getRelativeSystem().center(elementBackground);
		
		/*************For autosize text ********/
		getRelativeSystem().addAutoElement(elementText);
		getRelativeSystem().addAutoElement(elementTextButtonYes);
		getRelativeSystem().addAutoElement(elementTextButtonNo);
	}
	
	/**
	 * Reads mShowNoButton, so setShowNoButton must be called before the layout is built to change
	 * the width.
	 */
	private ResolutionElement[] getButtons() {
		if(!mShowNoButton)
			return new ResolutionElement[] {elementButtonYes, };
		else
			return new ResolutionElement[] {elementButtonYes, elementButtonNo,};
		
	}
	
	private String getYesButtonText() {
		return getContext().getString(getYesButtonTextId());
	}

	protected int getYesButtonTextId() {
		return R.string.popup_yes;
	}
	
	private String getNoButtonText() {
		return getContext().getString(getNoButtonTextId());
			
	}
	
	protected int getNoButtonTextId() {
		return R.string.popup_no;
	}
	
	/**
	 * Protected so a subclass can return a string that does not come from a single resource id.
	 */
	protected String getText() {
		return getContext().getString(getIdText());
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		
		Sprite background = createSprite(elementBackground);

		// Both buttons are always created and given listeners; only attaching and touch
		// registration depend on mShowNoButton.
		SpriteButton yesButton = createButton(CREATE_SPRITE_BUTTON, elementButtonYes);
		SpriteButton noButton = createButton(CREATE_SPRITE_BUTTON, elementButtonNo);
		
		initListenerButtonYes(yesButton);
		initListenerButtonNo(noButton);
		
		attachChild(background);
		background.attachChild(yesButton);
		if(mShowNoButton)
			background.attachChild(noButton);
		
		getRelativeSystem().attachSprites();
		
		registerTouchArea(yesButton);
		// createButton already registered the No button; a hidden one must not take touches.
		if(!mShowNoButton)
			unregisterTouchArea(noButton);

		sortChildren();
		
		// Any scaling of the scene happens around the background's midpoint. For example, a
		// background at x 100 with a scaled width of 200 gives a scale center x of 200.
		setScaleCenterX(background.getX() + background.getWidthScaled() / 2f);
		setScaleCenterY(background.getY() + background.getHeightScaled() / 2f);
		
		touchListener = new OnSceneTouchListenerCancellingDialogOnTouchOutside(this, background);
	}

	@Override
	public void onUnloadResources() {
		super.onUnloadResources();
	}

	@Override
	public boolean onKeyEvent(int pKeyCode, KeyEvent pEvent) {
		// The close is posted rather than called directly here.
		postRunnable(new Runnable() {
			@Override
			public void run() {
				close(0);
			}
		});
		// Returns true for every key code, so the popup consumes all key events and any key
		// dismisses it.
		return true;
	}
	
	private void initListenerButtonYes(SpriteButton button) {
		button.addOnClickListener(new AbstractClickButtonListener() {
			@Override
			public void onClick(Entity pButtonSprite) {
				onClickYes();
			}
		});
	}
	
	private void initListenerButtonNo(SpriteButton button) {
		button.addOnClickListener(new AbstractClickButtonListener() {
			@Override
			public void onClick(Entity pButtonSprite) {
				onClickNo();
			}
		});
	}

	/**
	 * By default No just closes the popup with code 0, the same as a key press. Subclasses may
	 * override this.
	 */
	protected void onClickNo() {
		close(0);
	}
	
	private boolean mShowNoButton = true;
	public boolean isShowNoButton() {
		return mShowNoButton;
	}
	public void setShowNoButton(boolean mShowNoButton) {
		this.mShowNoButton = mShowNoButton;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Relies on onLoadResources having run first, since that is where touchListener is
		// assigned.
		return touchListener.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

}
