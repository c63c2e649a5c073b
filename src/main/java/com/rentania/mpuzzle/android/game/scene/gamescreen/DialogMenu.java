/*
 * Shows an in-game, non-modal menu made of four layered parts: an arrow, a column of extend
 * buttons (preview, edges, an optional zoom and a gear), a backdrop behind them, and an extra
 * panel with exit, skins, sound and music entries. onLoadResources builds and z-orders these
 * parts. onShow plays the opening animation, and closing passes nested modifier listeners so the
 * parts animate out one after another before the scene closes with a result code.
 * mAnimationStarted blocks input while any of these chains runs and is cleared by the last
 * listener. A tap outside the menu either closes an attached DialogSectorHelp child or closes the
 * whole menu, and GameArea pushes button states back in through the public setters.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import android.content.Context;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickExtraButtonListener;
import com.rentania.mpuzzle.android.game.data.PreviewType;
import com.rentania.mpuzzle.android.game.scene.AbstractContextDialog;
import com.rentania.mpuzzle.android.game.sprite.menu.DialogMenuArrow;
import com.rentania.mpuzzle.android.game.sprite.menu.DialogMenuButtonExtend;
import com.rentania.mpuzzle.android.game.sprite.menu.DialogMenuButtonExtendBack;
import com.rentania.mpuzzle.android.game.sprite.menu.DialogMenuButtonExtra;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extend.MenuButtonExtendElement;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extend.MenuButtonExtendElementCheck;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extend.MenuButtonExtendElementSimple;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extend.MenuButtonExtendElementStates;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extra.MenuButtonExtraElement;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extra.MenuButtonExtraElementCheck;
import com.rentania.mpuzzle.android.game.utils.SectorSchemeUtils;
import com.rentania.utils.device.DeviceType;

import game.scene.R;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class DialogMenu extends AbstractContextDialog implements IOnSceneTouchListener {

	/**
	 * These are state indices of the zoom button. STATE_ZOOM_IN also picks the longer 1.6 s
	 * debounce in the zoom click handler.
	 */
	private static final int STATE_ZOOM_IN = 0;
	private static final int STATE_ZOOM_OUT = 1;

	/**
	 * The zoom button pulses from scale 1.0 to 1.2 and back, each half taking 0.2 s.
	 */
	private static final float ZOOM_BUTTON_SCALE_TIME = 0.2f;
	private static final float ZOOM_BUTTON_SCALE_RATIO = 1.2f;

	public static final IEaseFunction GLOBAL_MENU_FUNCTION = EaseQuadInOut.getInstance();

	private DialogMenuArrow mMenuButtonArrow;
	private DialogMenuButtonExtend mMenuButtonExtendButtons;
	private DialogMenuButtonExtendBack mMenuButtonExtendBack;
	private DialogMenuButtonExtra mMenuButtonExtra;
	private float mLeftOffset;

	private MenuButtonExtendElementCheck mEdgeElement;
	MenuButtonExtendElementStates mZoomElement;
	private MenuButtonExtendElementStates mPreviewElement;

	/**
	 * This is true while a show, gear or close animation chain runs; every click and touch handler
	 * returns early while it is set.
	 */
	boolean mAnimationStarted = false;
	/**
	 * Debounces the zoom button. It is cleared on each zoom click and restored by a one-shot
	 * timer.
	 */
	boolean mZoomEnabled = true;
	private DifficultyLevel mLevel;

	private LoopEntityModifier mZoomScaleModifier;

	GameArea mGameArea;

	/**
	 * This is true from onShow until a close starts, including a close started by the gear, even
	 * while the close animation is still playing.
	 */
	private boolean mDialogActive = false;
	
	public DialogMenu(Context context, DifficultyLevel level, Engine engine, GameArea gameArea, float leftOffset) {
		super(context, engine);
		// initScreen receives gameArea directly, because mGameArea, mLevel and mLeftOffset are
		// only assigned after it runs.
		initScreen(gameArea);

		mGameArea = gameArea;
		mLevel = level;
		mLeftOffset = leftOffset;

		setOnSceneTouchListener(this);

		// The scene stays hidden until onShow makes it visible.
		setVisible(false);
	}

	private ArrayList<MenuButtonExtendElement> initExtendButtonsList() {
		ArrayList<MenuButtonExtendElement> ret = new ArrayList<MenuButtonExtendElement>();
		mPreviewElement = new MenuButtonExtendElementStates(new AbstractClickButtonListener() {

			@Override
			public void onClick(Entity pSender) {
				if (mAnimationStarted)
					return;

				// The preview and edge buttons are ignored while the sector help child dialog is
				// open.
				if (mChildScene != null && mChildScene instanceof DialogSectorHelp)
					return;

				// Advances the button to its next state and maps that state id to a PreviewType
				// for GameArea. Tablets cycle through three states and other devices through two.
				int id = mPreviewElement.getButton().getNextStateIndex();
				mGameArea.setCurrentPreview(PreviewType.getPreviewTypeById(id));
			}
		});
		if (DeviceType.isTablet()) {
			mPreviewElement.addState(PreviewType.NONE.getId(), R.drawable.game_screen_menu_preview);
			mPreviewElement.addState(PreviewType.POPUP.getId(), R.drawable.game_screen_menu_preview_pressed);
			mPreviewElement.addState(PreviewType.BACKGROUND.getId(), R.drawable.game_screen_menu_preview_pressed_green);
		} else {
			mPreviewElement.addState(PreviewType.NONE.getId(), R.drawable.game_screen_menu_preview);
			mPreviewElement.addState(PreviewType.BACKGROUND.getId(), R.drawable.game_screen_menu_preview_pressed);
		}
		ret.add(mPreviewElement);

		mEdgeElement = new MenuButtonExtendElementCheck(R.drawable.game_screen_menu_edge_pressed, R.drawable.game_screen_menu_edge, new AbstractClickButtonListener() {

			@Override
			public void onClick(Entity pSender) {
				if (mAnimationStarted)
					return;

				if (mChildScene != null && mChildScene instanceof DialogSectorHelp)
					return;

				mGameArea.onClickBtnEdges();
			}
		});
		ret.add(mEdgeElement);

		// The zoom button exists only when the level offers more than one sector scheme. Otherwise
		// mZoomElement stays null, which is why the zoom methods check for null.
		if (SectorSchemeUtils.getAvailableSectorSchemes(mLevel).size() > 1) {
			mZoomElement = new MenuButtonExtendElementStates(new AbstractClickButtonListener() {

				@Override
				public void onClick(Entity pSender) {
					if (mAnimationStarted)
						return;

					if (!mZoomEnabled)
						return;

					// Unlike the other buttons, zoom dismisses an open help dialog, stops the
					// pulse, and then carries on with the zoom.
					if (mChildScene != null && mChildScene instanceof DialogSectorHelp) {
						((DialogSectorHelp) mChildScene).close(0);
						setZoomAnimate(false);
					}

					mZoomEnabled = false;
					// Zoom is re-enabled after 1.2 s, or after 1.6 s when the button currently
					// shows the zoom-in state.
					float nextCall = 1.2f;
					if (mZoomElement.getButton().getStateIndex() == STATE_ZOOM_IN)
						nextCall = 1.6f;

					registerUpdateHandler(new TimerHandler(nextCall, handler -> mZoomEnabled = true));

					mGameArea.onClickedBtnZoom();
				}
			});
			mZoomElement.addState(STATE_ZOOM_IN, R.drawable.game_screen_menu_zoom_in_pressed, R.drawable.game_screen_menu_zoom_in);
			mZoomElement.addState(STATE_ZOOM_OUT, R.drawable.game_screen_menu_zoom_out_pressed, R.drawable.game_screen_menu_zoom_out);
			ret.add(mZoomElement);
		}

		MenuButtonExtendElementSimple gear = new MenuButtonExtendElementSimple(R.drawable.game_screen_menu_gear, R.drawable.game_screen_menu_gear_pressed, new AbstractClickButtonListener() {

			@Override
			public void onClick(Entity pSender) {
				onGearPressed();
			}
		});
		ret.add(gear);
		return ret;
	}

	/**
	 * The gear toggles the extra panel. When the panel is hidden, it opens and the extend buttons
	 * minimize. When the panel is showing, the whole menu closes with code 530.
	 */
	private void onGearPressed() {
		if (mAnimationStarted)
			return;

		if (mChildScene != null
				&& mChildScene instanceof DialogSectorHelp)
			return;

		mAnimationStarted = true;

		if (mMenuButtonExtra.isHided()) {
			mMenuButtonExtra.show(0.12f);
			// The animation-ended listener at the end of this chain clears mAnimationStarted.
			mMenuButtonExtendButtons.minimize(mMenuButtonExtendBack.getButtonsMinimizeListener(getAnimationEndedListener()));
		} else {
			mDialogActive = false;
			mMenuButtonExtra.hide(0.12f, null);
			// The listeners are nested, so each part's finished animation hands on to the next,
			// ending in getCloseListener, which actually closes the scene.
			mMenuButtonExtendButtons.closeMinimized(mMenuButtonExtendBack.getButtonsCloseMinimizedListener(
					mMenuButtonArrow.getBackCloseListener(getCloseListener(530))));
		}
	}

	private IModifier.IModifierListener getAnimationEndedListener() {
		return new IModifier.IModifierListener() {
			@Override
			public void onModifierStarted(IModifier iModifier, Object o) {
			}

			@Override
			public void onModifierFinished(IModifier iModifier, Object o) {
				mAnimationStarted = false;
			}
		};
	}

	private IModifier.IModifierListener getCloseListener(int code) {
		return new IModifier.IModifierListener() {
			@Override
			public void onModifierStarted(IModifier iModifier, Object o) {
			}

			@Override
			public void onModifierFinished(IModifier iModifier, Object o) {
				// Calls the inherited close with the result code, then hides the scene and
				// releases the animation lock so the menu can be shown again.
				DialogMenu.super.close(code);
				setVisible(false);
				mAnimationStarted = false;
			}
		};
	}

	private ArrayList<MenuButtonExtraElement> initExtraButtonsList() {
		ArrayList<MenuButtonExtraElement> ret = new ArrayList<MenuButtonExtraElement>();
		ret.add(new MenuButtonExtraElement(R.drawable.game_menu_exit_icon, getContext().getResources().getString(R.string.game_menu_exit),
				new AbstractClickExtraButtonListener() {

					@Override
					public void onInit(MenuButtonExtraElement extraElement) {
					}

					@Override
					public void onClick(MenuButtonExtraElement extraElement) {
						// Exit closes the menu through the animated path with result code 515, and
						// skins below uses 518.
						closeDialog(515);
					}
				}));
		ret.add(new MenuButtonExtraElement(R.drawable.game_menu_background_icon, getContext().getResources().getString(R.string.game_menu_skins),
				new AbstractClickExtraButtonListener() {

					@Override
					public void onInit(MenuButtonExtraElement extraElement) {
					}

					@Override
					public void onClick(MenuButtonExtraElement extraElement) {
						closeDialog(518);
					}
				}));
		ret.add(new MenuButtonExtraElementCheck(R.drawable.menu_sound_enabled_icon, R.drawable.menu_sound_disabled_icon, getContext().getResources()
				.getString(R.string.menu_sound), new AbstractClickExtraButtonListener() {
			
			private void updateSoundButton(MenuButtonExtraElement extraElement) {
				// onInit and onClick receive the base element type, so the check sprite is only
				// synced when the element really is a check element.
				if (extraElement instanceof MenuButtonExtraElementCheck) {
					((MenuButtonExtraElementCheck) extraElement).getSpriteChecked().setChecked(mGameArea.isSoundEnabled());
				}
			}
			
			@Override
			public void onInit(MenuButtonExtraElement extraElement) {
				updateSoundButton(extraElement);
			}

			@Override
			public void onClick(MenuButtonExtraElement extraElement) {
				// The flag is inverted first, and the check sprite is then re-read from GameArea
				// so it matches the stored value.
				mGameArea.invertSoundEnabled();
				updateSoundButton(extraElement);
			}
		}));

		ret.add(new MenuButtonExtraElementCheck(R.drawable.menu_music_enabled_icon, R.drawable.menu_music_disabled_icon, getContext().getResources()
				.getString(R.string.menu_music), new AbstractClickExtraButtonListener() {
			
			private void updateMusicButton(MenuButtonExtraElement extraElement) {
				if (extraElement instanceof MenuButtonExtraElementCheck) {
					((MenuButtonExtraElementCheck) extraElement).getSpriteChecked().setChecked(mGameArea.isMusicEnabled());
				}
			}

			@Override
			public void onInit(MenuButtonExtraElement extraElement) {
				updateMusicButton(extraElement);
			}

			@Override
			public void onClick(MenuButtonExtraElement extraElement) {
				mGameArea.invertMusicEnabled();
				updateMusicButton(extraElement);
			}
		}));
		return ret;
	}

	private DialogMenuButtonExtra initMenuExtra() {
		DialogMenuButtonExtra extra = new DialogMenuButtonExtra(mLeftOffset, mGameArea.getWidthScreen(), mGameArea.getHeightScreen(), this,
				getVertexBufferObjectManager());
		// The extra panel and backdrop use z-index 2000 and the extend buttons 2001. These only
		// take effect when sortChildren runs in onLoadResources.
		extra.setZIndex(2000);

		for (MenuButtonExtraElement element : initExtraButtonsList()) {
			extra.addExtraButton(element);
		}

		// initElements runs only after every button has been added.
		extra.initElements();
		return extra;
	}

	private DialogMenuButtonExtend initExtendMenuButtons(float panelWidth, float heightGameArea, float pReflexHeight) {
		DialogMenuButtonExtend extend = new DialogMenuButtonExtend(mLeftOffset, heightGameArea, panelWidth, pReflexHeight, this, getVertexBufferObjectManager());
		extend.setZIndex(2001);

		for (MenuButtonExtendElement element : initExtendButtonsList())
			extend.addMenuButtonElement(element);

		extend.initElements();
		return extend;
	}

	private DialogMenuButtonExtendBack initExtendMenuBack(float panelWidth, float heightGameArea, Sprite reflex) {
		// The backdrop takes the arrow's height and the extend button panel, so both must already
		// exist; onLoadResources creates them first.
		DialogMenuButtonExtendBack back = new DialogMenuButtonExtendBack(mLeftOffset, heightGameArea,
				mMenuButtonArrow.getHeight(), panelWidth,
				mMenuButtonExtendButtons, reflex, this, getVertexBufferObjectManager());
		back.setZIndex(2000);

		back.initElements();
		return back;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();

		// Only the height of this reflex sprite is passed to the arrow and the extend panel. The
		// sprite itself goes to the backdrop.
		Sprite  mExtendMenuBack = createSpriteFromDrawableRes(R.drawable.game_screen_menu_reflex);

		mMenuButtonArrow = new DialogMenuArrow(this, mLeftOffset, mGameArea.getPanelWidth(), mGameArea.getHeightGameArea(), mExtendMenuBack.getHeight());

		mMenuButtonExtendButtons = initExtendMenuButtons(mGameArea.getPanelWidth(), mGameArea.getHeightGameArea(), mExtendMenuBack.getHeight());
		mMenuButtonExtendBack = initExtendMenuBack(mGameArea.getPanelWidth(), mGameArea.getHeightGameArea(), mExtendMenuBack);
		mMenuButtonExtra = initMenuExtra();

		attachChild(mMenuButtonArrow);
		attachChild(mMenuButtonExtendButtons);
		attachChild(mMenuButtonExtendBack);
		attachChild(mMenuButtonExtra);

		// Applies the z-indices, because the children were attached in a different order.
		sortChildren();
	}

	@Override
	public boolean isSceneModal() {
		return false;
	}

	@Override
	public void onShow() {
		super.onShow();

		mDialogActive = true;

		mMenuButtonArrow.animateIn();

		// The lock is cleared by the animation-ended listener passed at the end of the backdrop
		// show chain.
		mAnimationStarted = true;
		mMenuButtonExtendBack.show(mMenuButtonExtendButtons.getBackShowListener(getAnimationEndedListener()));

		setVisible(true);
	}

	public void closeDialog(int code) {
		// Ignored while any animation runs, so repeated taps cannot start a second close chain.
		if (mAnimationStarted)
			return;
		mDialogActive = false;

		mAnimationStarted = true;

		// With the extra panel closed, the extend buttons close from their full state. Otherwise
		// the panel hides and the buttons close from their minimized state.
		if (mMenuButtonExtra.isHided()) {
			mMenuButtonExtendButtons.close(mMenuButtonExtendBack.getButtonsCloseListener(
					mMenuButtonArrow.getBackCloseListener(getCloseListener(code))));
		} else {
			mMenuButtonExtra.hide(0.12f, null);
			mMenuButtonExtendButtons.closeMinimized(mMenuButtonExtendBack.getButtonsCloseMinimizedListener(
					mMenuButtonArrow.getBackCloseListener(getCloseListener(code))));
		}
	}

	private boolean isMenuAreaTouched(float x, float y) {
		// The backdrop always counts as part of the menu, while the extra panel counts only while
		// it is shown.
		return mMenuButtonExtendBack.contains(x, y) || (!mMenuButtonExtra.isHided() && mMenuButtonExtra.contains(x, y));
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
		if (pScene != this)
			return false;

		if (touchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			// Acts only on ACTION_DOWN outside the menu area while no animation runs. The method
			// always returns false, so the touch is never consumed here.
			if (!mAnimationStarted && !isMenuAreaTouched(touchEvent.getX(), touchEvent.getY())) {
				if (mChildScene != null && mChildScene instanceof DialogSectorHelp) {
					((DialogSectorHelp) mChildScene).close(531);
					setZoomAnimate(false);
				} else
					closeDialog(530);
			}
		}

		return false;
	}

	public void setEdgeVisibleState(boolean isVisible) {
		mEdgeElement.getButton().setChecked(isVisible);
	}

	public void previewVisibilityChanged(PreviewType type) {
		if (mPreviewElement != null)
			mPreviewElement.getButton().setStateIndex(type.getId());
	}

	public void setZoomState(boolean isZoomedIn) {
		if (mZoomElement != null)
			mZoomElement.getButton().setStateIndex(!isZoomedIn ? STATE_ZOOM_OUT : STATE_ZOOM_IN);
	}

	/**
	 * Starts or stops the looping pulse on the zoom button; it does nothing when the level has no
	 * zoom button.
	 */
	final void setZoomAnimate(boolean visible) {
		if (mZoomElement == null)
			return;

		if (visible) {
			// Only one loop is created, so repeated calls while the button is already pulsing do
			// not stack modifiers.
			if (mZoomScaleModifier == null) {
				ScaleModifier scaleFirst = new ScaleModifier(ZOOM_BUTTON_SCALE_TIME, 1.0f, ZOOM_BUTTON_SCALE_RATIO);
				scaleFirst.setAutoUnregisterWhenFinished(true);

				ScaleModifier scaleNext = new ScaleModifier(ZOOM_BUTTON_SCALE_TIME, ZOOM_BUTTON_SCALE_RATIO, 1.0f);
				scaleNext.setAutoUnregisterWhenFinished(true);
				SequenceEntityModifier sequenceScaleModifier = new SequenceEntityModifier(scaleFirst, scaleNext);

				mZoomScaleModifier = new LoopEntityModifier(sequenceScaleModifier);
				mZoomElement.getButton().registerEntityModifier(mZoomScaleModifier);
			}
		} else {
			if (mZoomScaleModifier != null) {
				mZoomElement.getButton().unregisterEntityModifier(mZoomScaleModifier);
				mZoomScaleModifier = null;
				// Eases from the current scale back to 1.0 over 0.2 s, so stopping in the middle
				// of a pulse does not make the button jump.
				ScaleModifier scale = new ScaleModifier(ZOOM_BUTTON_SCALE_TIME, mZoomElement.getButton().getScaleX(), 1.0f,
						mZoomElement.getButton().getScaleY(), 1.0f);
				scale.setAutoUnregisterWhenFinished(true);
				mZoomElement.getButton().registerEntityModifier(scale);
			}
		}
	}

	public boolean isDialogActive() {
		return mDialogActive;
	}

	public void showDialogSectorHelp(DialogSectorHelp dialog) {
		// Without a zoom button there is nothing to anchor to, so the help dialog is not shown at
		// all.
		if (mZoomElement == null)
			return;

		// Set position
		float offsetY = -mMenuButtonExtendBack.getHeight() + mZoomElement.getButton().getHeight() / 2 ;
		// offsetY is minus the backdrop height plus half the button height; a 400 backdrop and an
		// 80 button give -360. That point, in the zoom button's local coordinates, is mapped to a
		// scene y.
		float yDest = mZoomElement.getButton().convertLocalToSceneCoordinates(0.0f, offsetY)[1];
		dialog.setAnchorPoint(mLeftOffset, yDest);

		// Show dialog
		showDialogScene(dialog);

		// Animate image
		dialog.animateImage(() -> setZoomAnimate(true));
	}

	/**
	 * Reports the same lock that the click and touch handlers check.
	 */
	public boolean isAnimate() {
		return mAnimationStarted;
	}

}
