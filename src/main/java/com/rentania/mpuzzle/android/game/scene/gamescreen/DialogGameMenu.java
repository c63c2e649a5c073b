/*
 * Builds the in-game pause menu as an AndEngine dialog: a bottom-aligned panel holding exit, skins
 * and preview buttons, each an icon widened by its label. onCreateElements lays out the elements
 * through the relative system and places the panel and a corner triangle using the elements passed
 * to setScreenPlashka and setScreenBtnPause. onLoadResources creates the sprites and gives each
 * button its close code. Showing fades in over a quarter second and pauses the game track; hiding
 * fades out, except after exit, and resumes it.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;

import com.rentania.mpuzzle.android.GameBaseFragment;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.button.SpriteButton;
import com.rentania.mpuzzle.android.game.elements.AbsoluteRelativeSystem;
import com.rentania.mpuzzle.android.game.scene.AbstractContextDialog;
import com.rentania.mpuzzle.android.game.scene.AbstractResolutionGameScene;
import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;
import com.rentania.mpuzzle.android.game.utils.resolution.RelativeElement;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;
import com.rentania.mpuzzle.android.gamelibrary.R;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class DialogGameMenu extends AbstractContextDialog implements
		IOnSceneTouchListener {

	private RelativeElement mElementBackground;
	private RelativeElement mElementButtonPreview, mElementButtonSkins,
			mElementButtonExit;
	private ResolutionElement mScreenBtnPause;
	private ResolutionElement mScreenPlashka;
	/**
	 * Cleared only by the exit button; once false, createHideAnimation returns null for the rest
	 * of this instance's life.
	 */
	private boolean mHideWithAnimation = true;
	private GameBaseFragment mFragment;

	public DialogGameMenu(GameBaseFragment pFragment, Engine pEngine,
			AbstractResolutionGameScene pScene, Handler pHandler) {
		super(pFragment, pEngine, pHandler);
		mFragment = pFragment;
		initScreen(pScene);
		setOnSceneTouchListener(this);
	}

	@Override
	public void onCreateElements(Engine pEngine) {
		RelativeElement elementScreen = new RelativeElement("dialog_game_menu",
				getRelativeSystem());
		elementScreen.initScreanSize();

		mElementBackground = elementScreen.createSprite("background",
				R.drawable.menu_bg).addAutoElement().alignParentBottom();

		// The buttons are stacked from the panel top: exit, then skins below it, then preview
		// below skins.
		mElementButtonExit = mElementBackground.createButton("exit")
				.alignParentTop();
		mElementButtonSkins = mElementBackground.createButton("skins").below(
				mElementButtonExit);
		mElementButtonPreview = mElementBackground.createButton("preview")
				.below(mElementButtonSkins);

		initButton(mElementButtonExit, R.drawable.game_menu_exit_icon,
				R.string.game_menu_exit);
		initButton(mElementButtonSkins,
				R.drawable.game_menu_background_icon, R.string.game_menu_skins);
		initButton(mElementButtonPreview, R.drawable.game_menu_preview_icon,
				R.string.game_menu_preview);

		// Right and bottom margins come from dimension resources and are written back with
		// setMargin.
		Rect margin = mElementBackground.getMargin();
		margin.right = getContext().getResources().getDimensionPixelSize(
				R.dimen.game_menu_margin_right);
		margin.bottom = getContext().getResources().getDimensionPixelSize(
				R.dimen.game_menu_margin_bottom);
		mElementBackground.setMargin(margin);

		ResolutionElement[] buttons = getButtons();
		// The panel's height wraps the three buttons, which are spaced evenly, its width wraps its
		// content, and bottom alignment is applied again after the size change.
		mElementBackground.setWrapContentVertical(buttons)
				.justifyVertical(buttons).setWrapContentWidth()
				.alignParentBottom();

		float rightPadding = mElementBackground.getPadding().right;
		// Example: width 300 with right padding 20 becomes 280.
		float newSize = mElementBackground.getWidth() - rightPadding;
		mElementBackground.setWidth(newSize);

		// создаем треугольник для красоты
		RelativeElement triangle = mElementBackground.createChild("triangle")
				.setDrawable(R.drawable.menu_coner90).addAutoElement();

		// Absolute placement uses mScreenPlashka and mScreenBtnPause, so both setters must have
		// supplied elements before this runs.
		AbsoluteRelativeSystem abs = AbsoluteRelativeSystem
				.create(getRelativeSystem());
		abs.toLeftOf(mElementBackground, mScreenPlashka);
		abs.toLeftOf(triangle, mScreenPlashka);
		abs.centerVerticalBy(triangle, mScreenBtnPause);
	}

	/**
	 * The label is a child aligned to the button's left and as tall as the button; the button then
	 * widens by the label width, e.g. icon 64 plus text 120 gives 184.
	 */
	private void initButton(RelativeElement pButton, int pDrawable, int pString) {
		pButton.setStyle(R.style.game_menu_button).setDrawable(pDrawable)
				.addAutoElement().alignParentLeft().alignParentBottom();

		RelativeElement text = pButton
				.createText(pButton.getName() + "_text")
				.setStyle(R.style.game_menu_text)
				.setText(pString)
				.addAutoElement()
				.centerVertical()
				.alignParentLeft()
				.setHeight(pButton.getHeight());
		float textWidth = text.getWidth();
		float width = pButton.getWidth();
		float newWidth = width + (textWidth);
		pButton.setWidth(newWidth);
	}

	@Override
	public void onChangeElements() {
		// Re-applies only the vertical wrap and justification on a layout change; widths set in
		// onCreateElements are left alone.
		ResolutionElement[] buttons = getButtons();
		getRelativeSystem().setWrapContentVertical(mElementBackground, buttons);
		getRelativeSystem().justifyVertical(mElementBackground, buttons);
	}

	/**
	 * Returns a new array on each call, in the same top-to-bottom order as the layout.
	 */
	public ResolutionElement[] getButtons() {
		return new ResolutionElement[] { mElementButtonExit,
				mElementButtonSkins, mElementButtonPreview };
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();

		// Only the background is created and attached by hand; attachSprites adds the rest, and
		// sorting runs after both so it covers every child.
		Sprite background = createSprite(mElementBackground);
		attachChild(background);

		getRelativeSystem().attachSprites();
		AndEngineUtils.recursiveSortChildren(this);

		// The button listeners are added after attachSprites, which is when getAttachedSprite
		// returns the sprites used here.
		initListenerButtonExit((SpriteButton) mElementButtonExit
				.getAttachedSprite());
		initListenerButtonSkins((SpriteButton) mElementButtonSkins
				.getAttachedSprite());
		// Each button closes with its own code (exit 515, skins 518, preview 519), while key
		// events and touches on the scene itself close with 0.
		initListenerButtonClose(
				(SpriteButton) mElementButtonPreview.getAttachedSprite(), 519);
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		// Any key code closes the menu, not only back; the close is posted with postRunnable
		// rather than run inside the key handler, and the event is always consumed.
		postRunnable(new Runnable() {
			@Override
			public void run() {
				close(0);
			}
		});
		return true;
	}

	private void initListenerButtonExit(SpriteButton pButton) {
		pButton.addOnClickListener(new AbstractClickButtonListener() {

			@Override
			public void onClick(SpriteButton pSpriteButton) {
				// Cleared before close so that this close has no fade-out.
				mHideWithAnimation = false;
				close(515);
			}
		});
	}

	private void initListenerButtonSkins(SpriteButton pButton) {
		pButton.addOnClickListener(new AbstractClickButtonListener() {

			@Override
			public void onClick(SpriteButton pSpriteButton) {
				close(518);
			}
		});
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// As in DialogGameAreaOverlay, every touch on this scene is consumed and only the release
		// closes it.
		if (pScene == this) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				close(0);
			}
			return true;
		}
		return false;
	}
	
	public void setScreenBtnPause(ResolutionElement pBtnPause) {
		mScreenBtnPause = pBtnPause;
	}

	public void setScreenPlashka(ResolutionElement pPlashka) {
		mScreenPlashka = pPlashka;
	}

	@Override
	protected IEntityModifier createHideAnimation() {
		// A 0.25-second fade from alpha 1 to 0, or no animation after exit.
		return mHideWithAnimation ? new AlphaModifier(0.25f, 1f, 0f) : null;
	}

	@Override
	protected void onFinishHideAnimation() {
		// Restores full scale and alpha after the fade-out left the entity at alpha 0.
		setScale(1f);
		setAlpha(1f);
		final FragmentLikeActivity activity = mFragment.getContext();
		// The top bar and game track calls run on the activity's UI thread; the hide side resumes
		// the track paused in onStartShowAnimation.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.hideTopBar();
                mFragment.getGameTrack().resume();
			}
		});
	}

    @Override
    protected void onStartShowAnimation() {
        // Starts invisible to match the 0-to-1 fade of createShowAnimation, then shows the top bar
        // and pauses the game track on the UI thread.
        setAlpha(0f);
        final FragmentLikeActivity activity = mFragment.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showTopBar(mFragment);
                mFragment.getGameTrack().pause();
            }
        });
    }
	
	@Override
	protected IEntityModifier createShowAnimation() {
		return new AlphaModifier(0.25f, 0f, 1f);
	}
}
