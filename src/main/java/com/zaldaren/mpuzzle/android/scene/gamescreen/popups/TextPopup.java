/*
 * Abstract popup that shows a message with a "yes" button and an optional "no" button, for
 * subclasses that supply the message id, a layout name and the yes action. onCreateElements builds
 * the element tree and relative layout; onLoadResources then creates the sprites from those
 * elements, attaches them, registers touch areas and sets up outside-touch cancelling. Scene
 * touches are passed on to the listener built in onLoadResources, and any key event closes the
 * popup. The no-button flag only affects the layout and attachment steps that run after it is set.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen.popups;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

import com.zaldaren.mpuzzle.android.anddev.components.button.AbstractClickButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.scene.gamescreen.OnSceneTouchListenerCancellingDialogOnTouchOutside;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;

import org.andengine.b.a_2;
import org.andengine.c.c.c_2;
import org.andengine.c.c.f;

public abstract class TextPopup extends AnimationSceneDialog implements
        c_2 {
	/**
	 * Read by getButtons during layout and by onLoadResources when attaching sprites and
	 * registering touch areas.
	 */
	private boolean mShowNoButton = true;

	protected String getText() {
		return getContext().getString(getIdText());
	}

	protected int getNoButtonTextId() {
		return R.string.popup_no;
	}

	private ResolutionElement elementBackground;

	protected abstract int getIdText();

	protected abstract String getName();

	private ResolutionElement elementScreen;

	private ResolutionElement elementButtonYes;

	// Buttons laid out in the popup; the "no" button only when it is shown
	private ResolutionElement[] getButtons() {
		// With the flag off, only the yes element is given to the horizontal wrap and justify
		// steps. The no element is still created and styled but is not laid out beside it.
		return mShowNoButton ? new ResolutionElement[] { elementButtonYes,
				elementButtonNo } : new ResolutionElement[] { elementButtonYes };
	}

	private ResolutionElement elementButtonNo;

	private String getNoButtonText() {
		return getContext().getString(getNoButtonTextId());
	}

	private OnSceneTouchListenerCancellingDialogOnTouchOutside touchListener;

	private String getYesButtonText() {
		return getContext().getString(getYesButtonTextId());
	}

	private void initListenerButtonNo(SpriteButton sButtonNo) {
		sButtonNo.addOnClickListener(new AbstractClickButtonListener() {

			@Override
			public void onClick(SpriteButton button) {
				onClickNo();
			}
		});
	}

	private void initListenerButtonYes(SpriteButton ButtonYes) {
		ButtonYes.addOnClickListener(new AbstractClickButtonListener() {

			@Override
			public void onClick(SpriteButton button) {
				onClickYes();
			}
		});

	}

	public boolean isShowNoButton() {
		return mShowNoButton;
	}

	/**
	 * Default "no" action closes with code 0, the same code used when a key closes the popup.
	 * Subclasses may override it.
	 */
	protected void onClickNo() {
		close(0);
	}

	protected abstract void onClickYes();

	public TextPopup(Context context, a_2 engine,
			Handler handler) {
		super(context, engine, handler);
		initScreen();
		// Scene touches arrive in onSceneTouchEvent, which forwards them to the listener created
		// in onLoadResources.
		setOnSceneTouchListener(this);
	}

	@Override
	public void onCreateElements(a_2 engine) {
		super.onCreateElements(engine);
		// The layout root is named by the subclass through getName, so each popup type has its own
		// layout entry.
		elementScreen = new ResolutionElement(getName());
		getRelativeSystem().initScreenSize(elementScreen);
		getRelativeSystem().setCurrentEntity(elementScreen, this);
		elementBackground = elementScreen.createChild("background");
		// Tree: screen, then background; the background holds the message text and the yes and no
		// elements, and each button holds its own text child.
		ResolutionElement text = elementBackground.createText("text");
		elementButtonYes = elementBackground.createChild("yes");
		elementButtonNo = elementBackground.createChild("no");
		ResolutionElement noText = elementButtonNo.createText("text");
		ResolutionElement yesText = elementButtonYes.createText("text");
		getRelativeSystem().setDrawable(elementBackground,
				R.drawable.popup_background);
		getRelativeSystem().setDrawable(elementButtonYes,
				R.drawable.game_screen_popup_button,
				R.drawable.game_screen_popup_button_pressed);
		getRelativeSystem().setDrawable(elementButtonNo,
				R.drawable.game_screen_popup_button,
				R.drawable.game_screen_popup_button_pressed);
		getRelativeSystem().setStyle(yesText, R.style.popup_button);
		getRelativeSystem().setStyle(noText, R.style.popup_button);
		getRelativeSystem().setStyle(text, R.style.popup_text);
		getRelativeSystem().setText(noText, getNoButtonText());
		getRelativeSystem().setText(yesText, getYesButtonText());
		getRelativeSystem().setText(text, getText());

		// Layout order: text at the top, both buttons below it, background width wrapped, buttons
		// wrapped and justified across the background, then the background height wrapped.
		getRelativeSystem().alignParentTop(text);
		getRelativeSystem().below(elementButtonYes,text);
		getRelativeSystem().below(elementButtonNo,text);
		getRelativeSystem().setWrapContentWidth(elementBackground);
		ResolutionElement[] hButtons = getButtons();

		getRelativeSystem().setWrapContentHorizontal(elementBackground, hButtons);
		getRelativeSystem().justifyHorizontal(elementBackground, hButtons);
		getRelativeSystem().setWrapContentHeight(elementBackground);

		getRelativeSystem().centerHorisontal(text);
		
		getRelativeSystem().center(yesText);
		getRelativeSystem().center(noText);
		getRelativeSystem().center(elementBackground);
		getRelativeSystem().addAutoElement(text);
		getRelativeSystem().addAutoElement(yesText);
		getRelativeSystem().addAutoElement(noText);
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		// The close is posted rather than run inline. Every key event is consumed, whatever its
		// code or action, and each one posts its own close.
		postRunnable(new Runnable() {

			@Override
			public void run() {
				close(0);
			}
		});
		return true;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		// Both button sprites are created and given listeners even when the no button is hidden;
		// only the attached ones are registered below.
		org.andengine.c.e.a_2 mBackground = createSprite(elementBackground);
		SpriteButton bYes = createButton(CREATE_SPRITE_BUTTON,
				elementButtonYes);
		SpriteButton bNo = createButton(CREATE_SPRITE_BUTTON,
				elementButtonNo);
		initListenerButtonYes(bYes);
		initListenerButtonNo(bNo);
		attachChild(mBackground);
		mBackground.attachChild(bYes);
		if (mShowNoButton) {
			mBackground.attachChild(bNo);
		}
		// Runs after every sprite has been attached to its parent.
		getRelativeSystem().attachSprites();
		registerTouchArea(bYes);
		if (mShowNoButton) {
			registerTouchArea(bNo);
		}
		sortChildren();
		// The scale centre is put at the background's middle. For example, a background at x=100
		// with a scaled width of 400 gives a centre x of 300.
		setScaleCenterX(mBackground.getX() + mBackground.getWidthScaled() / 2);
		setScaleCenterY(mBackground.getY()
				+ mBackground.getHeightScaled() / 2);
		// Touches outside the background cancel the dialog
		touchListener = new OnSceneTouchListenerCancellingDialogOnTouchOutside(
				this, mBackground);
	}

	@Override
	public boolean onSceneTouchEvent(f pScene,
			org.andengine.input.a.a_2 pSceneTouchEvent) {
		// All handling of scene touches, including cancelling on a touch outside the background,
		// is done by this listener.
		return touchListener
				.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void onUnloadResources() {
		super.onUnloadResources();
	}

	/**
	 * Default label for the yes button; subclasses override it to use another string resource.
	 */
	protected int getYesButtonTextId() {
		return R.string.popup_yes;
	}

	/**
	 * Set this before the layout and sprite steps run for the no button to be hidden or shown.
	 */
	public void setShowNoButton(boolean showNoButton) {
		this.mShowNoButton = showNoButton;
	}
}
