/*
 * A help overlay that places a drag hint image to the left of a given element and, when rotation
 * is enabled, a rotate hint directly below it. The constructor sets the fields that
 * onCreateElements reads before it calls initScreen. onLoadResources then builds sprites from the
 * laid-out elements and centers the dialog's scaling on the drag hint. Both the back key and a
 * touch release close the dialog with the same code.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rentania.mpuzzle.android.game.scene.AbstractResolutionGameScene;
import com.rentania.mpuzzle.android.game.scene.gamescreen.popups.AnimationSceneDialog;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;

import game.scene.R;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class DialogHelp extends AnimationSceneDialog implements IOnSceneTouchListener
{
	/**
	 * Layout anchor; the drag hint is positioned to its left.
	 */
	private final ResolutionElement elementToCenterOn;
	private ResolutionElement elementScreen;
	private ResolutionElement elementLayer;
	private ResolutionElement elementLayerBackground;
	private ResolutionElement mElementDrop;
	private ResolutionElement mElementRotate;
	private boolean mIsRotateEnabled;
	
	
	@Override
	public void onCreateElements(Engine engine)
	{
		elementScreen = new ResolutionElement("dialog_help");
		getRelativeSystem().initScreenSize(elementScreen);
		{
			mElementDrop = elementScreen.createChild("background");
			getRelativeSystem().setDrawable(mElementDrop, R.drawable.help_game_drag);
			
			// The drag hint is anchored left of elementToCenterOn, with its vertical placement
			// given as a 0.2 proportion to the relative system.
			getRelativeSystem().toLeftOf(mElementDrop, elementToCenterOn);
			getRelativeSystem().proportionalVertical(mElementDrop, 0.2f);
			
			if(mIsRotateEnabled)
			{
				mElementRotate = elementScreen.createChild("background2");
				getRelativeSystem().setDrawable(mElementRotate, R.drawable.help_game_rotate);
				// The rotate hint copies the drag hint's left edge and sits below it, so the two
				// hints form one left-aligned column.
				getRelativeSystem().setLeft(mElementRotate, getRelativeSystem().getLeft(mElementDrop));
				getRelativeSystem().below(mElementRotate, mElementDrop);
			}

			// The layer elements get no drawable; the layer background is bound to the drag sprite
			// later through initLayerEntity.
			elementLayer = elementScreen.createChild("layer");
			elementLayerBackground = elementLayer.createChild("background");
		}
	}

	public DialogHelp(Context context, Engine engine, AbstractResolutionGameScene gameScene, ResolutionElement elementToCenterOn, boolean isRotateEnable)
	{
		super(context, engine);
		// Turns off the inherited scale animation for this dialog.
		mIsAnimationScaleEnbled = false;
		mIsRotateEnabled = isRotateEnable;
		this.elementToCenterOn = elementToCenterOn;

		initScreen(gameScene);
		// The dialog listens to touches on itself.
		setOnSceneTouchListener(this);
	}

	@Override
	public void onLoadResources()
	{
		super.onLoadResources();

		Sprite backgroundDrag = createSprite(mElementDrop);
		attachChild(backgroundDrag);
		if(mIsRotateEnabled)
		{
			Sprite backgroundRotate = createSprite(mElementRotate);
			attachChild(backgroundRotate);
		}
		
		initLayerEntity(backgroundDrag, elementLayerBackground);

		// Re-sorts the attached sprites and layer by z-index after all of them are added.
		sortChildren();

		// The scale center is the drag sprite's middle; for example, a sprite at x=100 with scaled
		// width 200 gives centerX 200.
		setScaleCenterX((backgroundDrag.getX() + backgroundDrag.getWidthScaled() / 2));
		setScaleCenterY((backgroundDrag.getY() + backgroundDrag.getHeightScaled() / 2));
	}
	
	@Override
	public void onUnloadResources()
	{
		super.onUnloadResources();
		
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent keyEvent) 
	{
		// Any key, not only back, closes the dialog; the close runs through postRunnable instead
		// of inside the key callback, and the method reports every key as handled.
		postRunnable(new Runnable() 
		{
			@Override public void run() 
			{
				DialogHelp.this.close(532);
			}
		});
		return true;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		// Touches delivered for any other scene are left unhandled.
		if(pScene != this)
			return false;
		
		// Only finger release closes the dialog; down and move events are still reported as
		// handled.
		if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP)
		{
			DialogHelp.this.close(532);
		}
		
		return true;
	}
}
