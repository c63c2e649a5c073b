/*
 * Draws the gray background panel behind the extended button column, holding the reflect sprite as
 * a child, and slides it between a closed y and an open y. initElements must run after the button
 * column's own initElements, because it reads the column's full height to size the panel and to
 * compute the open position. show and close move between those two fixed positions, while
 * minimize, maximize and closeMinimized start from wherever the panel currently is. The
 * get...Listener methods start the matching move once another modifier finishes.
 */
package com.rentania.mpuzzle.android.game.sprite.menu;

import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;
import com.rentania.mpuzzle.android.game.scene.gamescreen.DialogMenu;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

public class DialogMenuButtonExtendBack extends Rectangle
{
	private AbstractContextGameScene mScene;
	
	private Sprite mReflectSprite;
	private DialogMenuButtonExtend mExtendButton;
	
	private Color mGrayColor = new Color(0.19f, 0.17f, 0.19f);
	private float mInitX, mInitY;
	private float mExtendX, mExtendY;
	
	private float mArrowHeight;
	
	public DialogMenuButtonExtendBack(float x, float y, float arrowHeight, float width, DialogMenuButtonExtend button, Sprite reflectSprite, AbstractContextGameScene scene, VertexBufferObjectManager vbom) 
	{
		// The height starts at 0 and becomes the column's full height in initElements.
		super(x, y, width, 0, vbom);
		setColor(mGrayColor);
		setReflect(reflectSprite);
		mInitX = x;
		// The closed position is offset by the arrow's height; initElements adds that height back
		// into the open position.
		mInitY = y - arrowHeight;
		mArrowHeight = arrowHeight;
		mScene = scene;
		mExtendButton = button;
	}
			
	private float getReflectHeight() { return mReflectSprite.getHeight(); }
	private void setReflect(Sprite spriteReflect)
	{
		if (mReflectSprite != null && mReflectSprite.getParent() != null)
			mReflectSprite.detachSelf();
		
		mReflectSprite = spriteReflect;
		attachChild(mReflectSprite);
	}
	
	public IModifierListener getButtonsCloseListener(final IModifierListener listener)
	{
		return new IModifierListener() 
		{
			@Override
			public void onModifierStarted(IModifier arg0, Object arg1) 
			{
				
			}
			
			@Override
			public void onModifierFinished(IModifier arg0, Object arg1) 
			{
				// The panel slides back only after the modifier carrying this listener finishes,
				// and the caller's listener fires when the slide ends.
				close(listener);
			}
		};
	}

	
	public IModifierListener getButtonsMinimizeListener(final IModifierListener listener)
	{
		return new IModifierListener() 
		{
			@Override
			public void onModifierStarted(IModifier arg0, Object arg1) 
			{
				
			}
			
			@Override
			public void onModifierFinished(IModifier arg0, Object arg1) 
			{
				minimize(listener);
			}
		};
	}
	
	public IModifierListener getButtonsCloseMinimizedListener(final IModifierListener listener)
	{
		return new IModifierListener() 
		{
			@Override
			public void onModifierStarted(IModifier arg0, Object arg1) 
			{
				
			}
			
			@Override
			public void onModifierFinished(IModifier arg0, Object arg1) 
			{
				closeMinimized(listener);
			}
		};
	}
	
	public void show(IModifierListener listener)
	{
		// mExtendX and mExtendY are set only by initElements, so show needs that method to have
		// run.
		MoveModifier mm = new MoveModifier(0.24f, mInitX, mExtendX, mInitY, mExtendY, DialogMenu.GLOBAL_MENU_FUNCTION);
		mm.addModifierListener(listener);
		this.registerEntityModifier(mm);
	}
	
	private void close(IModifierListener listener)
	{
		MoveModifier mm = new MoveModifier(0.24f, mInitX, mExtendX, mExtendY, mInitY, DialogMenu.GLOBAL_MENU_FUNCTION);
		mm.addModifierListener(listener);		
		this.registerEntityModifier(mm);
	}
		
	public void minimize(IModifierListener listener)
	{
		// Leaves room for one button plus a margin above and below it. With mInitY 400, a 50-unit
		// button, margin 8 and arrow 100, the target is 400 - 50 - 16 + 100 = 434.
		float y_minimized = mInitY - mExtendButton.getElementHeight() - mExtendButton.getMarginTop() * 2 + mArrowHeight;
		MoveModifier mm = new MoveModifier(0.12f, getX(), getX(), getY(), y_minimized, DialogMenu.GLOBAL_MENU_FUNCTION);
		mm.addModifierListener(listener);
		this.registerEntityModifier(mm);
	}
	
	public void maximize(IModifierListener listener)
	{
		MoveModifier mm = new MoveModifier(0.12f, getX(), getX(), getY(), mExtendY, DialogMenu.GLOBAL_MENU_FUNCTION);
		mm.addModifierListener(listener);
		this.registerEntityModifier(mm);
	}
	
	public void closeMinimized(IModifierListener listener)
	{
		// No ease function is given here, so this move uses the library's default linear easing,
		// unlike the other moves.
		MoveModifier mm = new MoveModifier(0.08f, getX(), getX(), getY(), mInitY);
		mm.addModifierListener(listener);
		this.registerEntityModifier(mm);
	}
	
	public void initElements()
	{
		float fullHeight = mExtendButton.getFullHeight();
				
		// The reflect sprite is stretched to the panel's width before its height is read below.
		mReflectSprite.setWidth(getWidth());
		
		this.setHeight(fullHeight);
		setPosition(mInitX, mInitY);

		float reflectHeight = getReflectHeight();
		mExtendX = mInitX;
		// Example: y 500 and arrow 100 give mInitY 400; with full height 206 and reflect height
		// 20, mExtendY = 400 - 206 + 20 + 100 = 314.
		mExtendY = mInitY - fullHeight + reflectHeight + mArrowHeight;
	}
}
