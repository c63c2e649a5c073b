/*
 * Base scene for in-game dialogs that adds optional show and hide animations, close-result
 * listeners and touch blocking. Showing runs createShowAnimation if a subclass supplies one, then
 * onFinishShowAnimation. close(resultCode) runs createHideAnimation the same way, ignores touches
 * while it plays, then hides the scene, goes back and passes the result code to every registered
 * listener. With no animation, both paths run their follow-up steps at once.
 */
package com.zaldaren.mpuzzle.android.scene;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.anddev.components.button.AbstractClickButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;
import com.zaldaren.mpuzzle.android.elements.RelativeSystem;
import com.zaldaren.mpuzzle.android.utils.AndEngineUtils;

import java.util.ArrayList;
import java.util.List;

import org.andengine.b.a_2;
import org.andengine.c.a.f;
import org.andengine.c.c_2;
import org.andengine.e.h.e;
import org.andengine.e.h.h;

public abstract class AbstractContextDialog extends AbstractContextGameScene {

	/**
	 * Created lazily on first add or remove, so it stays null for dialogs nobody listens to.
	 */
	private List<IDialogClosedListener> mDialogClosedListeners = null;

	/**
	 * True only while the hide animation runs; onSceneTouchEvent then swallows all touches.
	 */
	boolean mTouchDisabled = false;
	private final RelativeSystem mRelativeSystem;

	public AbstractContextDialog(Context context, a_2 gameScene, Handler handler) {
		super(context, gameScene, handler);
		mRelativeSystem = new RelativeSystem(context, this);
	}	
	
	/**
	 * Order is hide, navigate back, then notify, so listeners see the dialog already closed.
	 */
	final void closeWithoutAnimation(final int resultCode) {
		this.onHide();
		this.back();
		this.fireEventCloseDialog(resultCode);
	}
	
	private void fireEventCloseDialog(final int resultCode) {
		if(mDialogClosedListeners != null) {
			// Iterates a copy so a listener may add or remove listeners while being notified; an
			// exception from one listener is logged and the rest still run.
			for (IDialogClosedListener listener : new ArrayList<>(mDialogClosedListeners)) {
				try {
					listener.onClosed(resultCode);
				}
				catch(Exception e) {
					Logger.e(e);
				}
			}
		}
	}
	
	private void useDialogClosedListener(){
		if(mDialogClosedListeners == null) {
			mDialogClosedListeners = new ArrayList<IDialogClosedListener>();
		}
	}
	
	public void addDialogClosedListener(IDialogClosedListener listener) {
		this.useDialogClosedListener();
		mDialogClosedListeners.add(listener);
	}
	
	public void clearDialogClosedListener() {
		if(mDialogClosedListeners != null) {
			mDialogClosedListeners.clear();
		}
	}

	protected void close() {
		close(Activity.RESULT_OK);
	}

	public void close(final int resultCode) {
		// A null animation closes immediately; otherwise closing is deferred to the animation's
		// finish callback.
		final f hideAnimation = createHideAnimation();
		if (hideAnimation == null) {
			closeWithoutAnimation(resultCode);
		} else {
			hideAnimation.setAutoUnregisterWhenFinished(true);
			hideAnimation.addModifierListener(new h<c_2>() {

				@Override
				public void onModifierStarted(
						e<c_2> pModifier,
						c_2 pItem) {
					mTouchDisabled = true;
				}

				@Override
				public void onModifierFinished(
						e<c_2> pModifier, c_2 pItem) {
					mTouchDisabled = false;
					// Close and notify listeners first, then run the subclass hook.
					closeWithoutAnimation(resultCode);
					onFinishHideAnimation();
				}
			});
			// Drops any modifier still running, such as an unfinished show animation, before
			// starting the hide.
			clearEntityModifiers();
			registerEntityModifier(hideAnimation);
		}
	}

	/**
	 * Default null means close without animation; subclasses override to animate.
	 */
	protected f createHideAnimation() {
		return null;
	}

	protected f createShowAnimation() {
		return null;
	}

	public RelativeSystem getRelativeSystem() {
		return mRelativeSystem;
	}

	/**
	 * Use this method for creating all objects of the dialog.
	 */
	public void onCreateElements(a_2 scene) {

	}
	
	/**
	 * Override this method if you need to change objects of the dialog after
	 * they were created.
	 */	
	public void onChangeElements() {
		
	}
	
	
	protected void initListenerButtonClose(SpriteButton button) {
		// Close buttons report RESULT_CANCELED unless another code is given.
		initListenerButtonClose(button, Activity.RESULT_CANCELED);
	}
	
	protected void initListenerButtonClose(SpriteButton button, final int resultCode) {
		button.addOnClickListener(new AbstractClickButtonListener() {
			
			@Override
			public void onClick(SpriteButton button) {
				close(resultCode);
			}
		});
	}

	protected void onFinishHideAnimation() {

	}

	protected void onFinishShowAnimation() {

	}

	@Override
	public boolean onSceneTouchEvent(org.andengine.input.a.a_2 pSceneTouchEvent) {
		// Returning true marks the event as handled, so nothing reaches children during the hide.
		return mTouchDisabled ? true : super
				.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	public void onShow() {
		super.onShow();
		// The start hook runs before the animation is even created.
		onStartShowAnimation();
		f showAnimation = createShowAnimation();
		if (showAnimation != null) {
			showAnimation.setAutoUnregisterWhenFinished(true);
			showAnimation.addModifierListener(new h<c_2>() {

				@Override
				public void onModifierStarted(
						e<c_2> pModifier,
						c_2 pItem) {
				}

				@Override
				public void onModifierFinished(
						e<c_2> pModifier,
						c_2 pItem) {
					onFinishShowAnimation();
				}
			});
			clearEntityModifiers();
			this.registerEntityModifier(showAnimation);
		} else {
			// Without an animation the finish hook fires synchronously, so subclasses get it on
			// both paths.
			onFinishShowAnimation();
		}
	}

	protected void onStartShowAnimation() {
	}

	public void removeDialogClosedListener(IDialogClosedListener listener) {
		this.useDialogClosedListener();
		mDialogClosedListeners.remove(listener);
	}
	
	@Override
	public void setAlpha(float alpha) {
		float oldAlpha = this.getAlpha();
		super.setAlpha(alpha);
		// The recursive pass over child entities runs only when the value actually changes.
		if(alpha != oldAlpha) {
			AndEngineUtils.setAlphaRecursive(this, alpha);
		}
	}

	
	
}
