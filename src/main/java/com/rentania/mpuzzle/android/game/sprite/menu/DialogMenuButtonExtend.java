/*
 * Builds a column of menu buttons from element descriptions and animates them open and shut by
 * scaling each button between 0.01 and 1, with a 0.07 s stagger between buttons. Elements are
 * queued with addMenuButtonElement; initElements then creates and stacks their buttons and
 * computes the column's full height. Every animation works on the sprites built there, so
 * initElements must run first. The last button is handled on its own: minimize and maximize skip
 * it, and closeMinimized shrinks only it. Each batch ends with a delay on this entity that calls
 * the caller's listener after the slowest button, and the get...Listener methods wrap these steps
 * so they can follow another modifier.
 */
package com.rentania.mpuzzle.android.game.sprite.menu;

import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;
import com.rentania.mpuzzle.android.game.scene.gamescreen.DialogMenu;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extend.MenuButtonExtendElement;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extend.MenuButtonExtendElementCheck;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extend.MenuButtonExtendElementSimple;
import com.rentania.mpuzzle.android.game.sprite.menu.elements.extend.MenuButtonExtendElementStates;

import game.scene.R;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

public class DialogMenuButtonExtend extends Entity
{
	private AbstractContextGameScene mScene;
	
	/**
	 * Space above the first button, added to every button's y and to the full height.
	 */
	private float mReflectHeight;
	private float mInitX;
	private float mInitY;
	
	private float mPaddingBetween;
	private float mMarginTop;
	
	private float mFullHeight;	// Полная высота расширения
	private float mMenuWidth;
		
	/**
	 * Element descriptions in the order they were added; mElementSprites holds their built buttons
	 * at the same indices.
	 */
	ArrayList<MenuButtonExtendElement> mElements = new ArrayList<MenuButtonExtendElement>();
	ArrayList<RectangularShape> mElementSprites = new ArrayList<RectangularShape>();
			
	public DialogMenuButtonExtend(float x, float y, float menuWidth, float reflectHeight, AbstractContextGameScene scene, VertexBufferObjectManager vbom) 
	{
		super(0, 0);
		mReflectHeight = reflectHeight;
		mInitX = x;
		mInitY = y;
		mScene = scene;
		mMenuWidth = menuWidth;
	}
	
	public void addMenuButtonElement(MenuButtonExtendElement element)
	{
		mElements.add(element);
	}
	
	public IModifierListener getBackShowListener(final IModifierListener listener)
	{
		return new IModifierListener() 
		{
			@Override
			public void onModifierStarted(IModifier modifier, Object arg1) 
			{
				// Every button is shrunk as soon as the wrapped modifier starts, so none shows at
				// full size before show grows it.
				for (int i = 0; i < mElementSprites.size(); i++)
				{
					mElementSprites.get(i).setScale(0.01f);
				}
			}
			
			@Override
			public void onModifierFinished(IModifier modifier, Object arg1) 
			{
				show(listener);
			}
		};
	}
	
	public IModifierListener getMaximizeListener(final IModifierListener listener)
	{
		return new IModifierListener() 
		{
			@Override
			public void onModifierStarted(IModifier arg0, Object arg1) 
			{
				// The loop stops before the last button, which keeps its scale because the
				// minimized column still shows it.
				for (int i = 0; i < mElementSprites.size() - 1; i++)
				{
					mElementSprites.get(i).setScale(0.01f);
				}
			}
			
			@Override
			public void onModifierFinished(IModifier arg0, Object arg1) 
			{
				maximize(listener);
			}
		};
	}
		
	private void show(IModifierListener listener)
	{		
		for (int i = 0; i < mElementSprites.size(); i++)
		{			
			// Buttons grow from the last element to the first. With three buttons the last starts
			// at 0 s, the middle at 0.07 s and the first at 0.14 s.
			RectangularShape sprite = mElementSprites.get(mElementSprites.size() - i - 1);
						
			sprite.setVisible(true);
			sprite.clearEntityModifiers();
						
			DelayModifier dm = new DelayModifier(0.07f*i);
			ScaleModifier sm = new ScaleModifier(0.14f, 0.01f, 1.f, DialogMenu.GLOBAL_MENU_FUNCTION);
			
			SequenceEntityModifier sem = new SequenceEntityModifier(dm, sm);
			sprite.registerEntityModifier(sem);
		}

		// The delay outlasts the slowest button: with three, the first button ends at 0.14 + 0.14
		// = 0.28 s and the listener fires at 0.31 s.
		DelayModifier dm = new DelayModifier(0.07f * mElementSprites.size() + 0.1f);
		dm.addModifierListener(listener);
		this.registerEntityModifier(dm);
	}
	
	public void minimize(IModifierListener listener)
	{
		for (int i = 0; i < mElementSprites.size() - 1; i++)
		{			
			RectangularShape sprite = mElementSprites.get(i);
			
			sprite.clearEntityModifiers();
			sprite.setScale(1);
			
			// Buttons shrink from the first element onward, so the button nearest the last one
			// goes last.
			DelayModifier dm = new DelayModifier(0.07f*i);
			ScaleModifier sm = new ScaleModifier(0.14f, 1.f, 0.01f, DialogMenu.GLOBAL_MENU_FUNCTION);
			
			SequenceEntityModifier sem = new SequenceEntityModifier(dm, sm);
			sprite.registerEntityModifier(sem);
		}

		// Only size minus one buttons animate here. With three, the second ends at 0.07 + 0.14 =
		// 0.21 s and the listener fires at 0.24 s.
		DelayModifier dm = new DelayModifier(0.07f * (mElementSprites.size() - 1) + 0.1f);
		dm.addModifierListener(listener);
		this.registerEntityModifier(dm);
	}
	
	public void maximize(IModifierListener listener)
	{
		for (int i = 0; i < mElementSprites.size() - 1; i++)
		{			
			// The second minus one skips the last button, so growing starts at the second-to-last
			// and ends at the first.
			RectangularShape sprite = mElementSprites.get(mElementSprites.size() - i - 1 - 1);
			
			sprite.setVisible(true);
			sprite.clearEntityModifiers();

			DelayModifier dm = new DelayModifier(0.07f*i);
			ScaleModifier sm = new ScaleModifier(0.14f, 0.01f, 1.f, DialogMenu.GLOBAL_MENU_FUNCTION);
			
			SequenceEntityModifier sem = new SequenceEntityModifier(dm, sm);
			sprite.registerEntityModifier(sem);
		}

		DelayModifier dm = new DelayModifier(0.07f * (mElementSprites.size() - 1) + 0.1f);
		dm.addModifierListener(listener);
		this.registerEntityModifier(dm);
	}
	
	public void closeMinimized(IModifierListener listener)
	{
		// Only the last button, the one minimize leaves showing, is shrunk, and the listener sits
		// on its scale modifier instead of a delay.
		RectangularShape sprite = mElementSprites.get(mElementSprites.size() - 1);
		
		sprite.setScale(1f);
		sprite.clearEntityModifiers();
		
		ScaleModifier sm = new ScaleModifier(0.14f, 1.f, 0.01f, DialogMenu.GLOBAL_MENU_FUNCTION);
		sm.addModifierListener(listener);
		sprite.registerEntityModifier(sm);
	}
	
	public void close(IModifierListener listener)
	{
		for (int i = 0; i < mElementSprites.size(); i++)
		{
			RectangularShape sprite = mElementSprites.get(i);
			
			// Scale is set to 1 so each button stays at full size during its delay before it
			// shrinks.
			sprite.setScale(1f);
			sprite.clearEntityModifiers();
			
			DelayModifier dm = new DelayModifier(0.07f * i);
			ScaleModifier sm = new ScaleModifier(0.14f, 1.f, 0.01f, DialogMenu.GLOBAL_MENU_FUNCTION);
			
			SequenceEntityModifier sem = new SequenceEntityModifier(dm, sm);
			sprite.registerEntityModifier(sem);
		}
		
		DelayModifier dm = new DelayModifier(0.07f * mElementSprites.size() + 0.1f);
		dm.addModifierListener(listener);
		this.registerEntityModifier(dm);
	}
	
	private RectangularShape initButtonFromElement(MenuButtonExtendElement element)
	{
		RectangularShape sprite = null;
		
		// Each known element subtype builds its button against the scene; an element of any other
		// type yields null.
		if (element instanceof MenuButtonExtendElementCheck)
		{
			MenuButtonExtendElementCheck el = (MenuButtonExtendElementCheck) element;
			el.initButton(mScene);
			sprite = el.getButton();
		}
		else if (element instanceof MenuButtonExtendElementStates)
		{
			MenuButtonExtendElementStates el = (MenuButtonExtendElementStates) element;
			el.initButton(mScene);
			sprite = el.getButton();
		}
		else if (element instanceof MenuButtonExtendElementSimple)
		{
			MenuButtonExtendElementSimple el = (MenuButtonExtendElementSimple) element;
			el.initButton(mScene);
			sprite = el.getButton();
		}
		
		return sprite;
	}
	
	public void initElements()
	{
		mPaddingBetween = mScene.getContext().getResources().getDimension(R.dimen.game_menu_panel_buttons_padding_between);
		mMarginTop = mScene.getContext().getResources().getDimension(R.dimen.game_menu_panel_buttons_margin_edge);
		mElementSprites.clear();
		float offset = 0.f;
		for (int i = 0; i < mElements.size(); i++)
		{
			RectangularShape sprite = initButtonFromElement(mElements.get(i));
						
			// The sprite is stored even when null so that indices keep matching mElements.
			mElementSprites.add(sprite);
			if (sprite != null)
			{
				// Example: three 50-unit buttons with padding 10, reflect height 20 and margin 8
				// get y = 28, 88 and 148.
				sprite.setY(offset + mReflectHeight + mMarginTop);
				sprite.setX((mMenuWidth - sprite.getWidth())/2);
				sprite.setScale(0.01f);
				
				attachChild(sprite);
				
				// No padding follows the last button, so in the example offset ends at 50 + 60 +
				// 60 = 170.
				if (i == mElements.size() - 1)
					offset += sprite.getHeight();
				else
					offset += sprite.getHeight() + mPaddingBetween;
			}
		}
		// The margin counts above and below the buttons: in the example 170 + 20 + 16 = 206, and
		// the entity is placed at mInitY - 206.
		mFullHeight = (offset + mReflectHeight)  + mMarginTop * 2;
		setPosition(mInitX, mInitY - mFullHeight);
	}
	
	public float getFullHeight() { return mFullHeight; }
	/**
	 * Reads the first built button, so initElements must already have built at least one.
	 */
	public float getElementHeight() { return mElementSprites.get(0).getHeight(); }
	public float getMarginTop() { return mMarginTop; }
}
