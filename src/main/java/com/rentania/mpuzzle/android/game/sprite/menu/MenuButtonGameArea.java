/*
 * Draws the menu button as a gray rectangle at the bottom of the screen and reports taps to a
 * listener. The rectangle has a centred icon, a reflection strip along its top and a shadow strip
 * just above it. The constructor attaches the icon, setMenuWidth creates the reflection sprites
 * and setMenuOffset sets the x position. Both setters must run before initElements, which makes
 * the rectangle half as high as it is wide and positions every child. Touches are always consumed,
 * and only lifting the finger fires the listener.
 */
package com.rentania.mpuzzle.android.game.sprite.menu;

import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;
import com.rentania.utils.ViewUtils;

import game.scene.R;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class MenuButtonGameArea extends Rectangle
{
	public interface MenuButtonGameAreaListener
	{
		void onClick();
	}
	
	private float mMenuWidth 	= 0;
	private float mLeftOffset 	= 0;
	private MenuButtonGameAreaListener mListener = null;
	private float mScreenHeight = 0;
	private float mMarginBottom = ViewUtils.dpToPx(10);
	private Color mGrayColor = new Color(0.19f, 0.17f, 0.19f);
	private AbstractContextGameScene mScene = null;
	
	private Sprite mMenuReflect;
	private Sprite mMenuReflectShadow;
	private Sprite mMenuImage;
	
	public MenuButtonGameArea(AbstractContextGameScene scene, float screenHeight, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(0, 0, 0, 0, pVertexBufferObjectManager);
		
		setColor(mGrayColor);
		// A high z-index so the button sorts above siblings whenever its parent sorts its
		// children.
		setZIndex(1000);
		mScene = scene;
		mScreenHeight = screenHeight;
			
		
		
		setMenuImage(mScene.createSpriteFromDrawableRes(R.drawable.game_screen_menu_extended));
	}
	
	private void setMenuImage(Sprite sprite)
	{
		// Detaching the old sprite first keeps repeated calls from leaving stale children
		// attached.
		if(mMenuImage != null && mMenuImage.getParent() != null)
			mMenuImage.detachSelf();
		
		mMenuImage = sprite;
		attachChild(mMenuImage);
	}
	
	private void setMenuReflect(Sprite reflect, Sprite shadow)
	{
		
		if(mMenuReflect != null && mMenuReflect.getParent() != null)
			mMenuReflect.detachSelf();
		
		mMenuReflect = reflect;
		attachChild(mMenuReflect);
		
		if(mMenuReflectShadow != null && mMenuReflectShadow.getParent() != null)
			mMenuReflectShadow.detachSelf();
		
		mMenuReflectShadow = shadow;
		// The shadow hangs above the rectangle's top edge and ends exactly at y = 0.
		mMenuReflectShadow.setY(-mMenuReflectShadow.getHeight());
		attachChild(mMenuReflectShadow);
	}
	
	public void setMenuWidth(float width)
	{
		mMenuWidth = width;
		setMenuReflect(mScene.createSpriteFromDrawableRes(R.drawable.game_screen_menu_reflex, width, 0),
				       mScene.createSpriteFromDrawableRes(R.drawable.game_screen_menu_reflex_shadow, width, 0));
	}
	public void setMenuOffset(float offset)
	{
		mLeftOffset = offset;
	}
	public void setClickListener(MenuButtonGameAreaListener listener)
	{
		mListener = listener;
	}
	
	public void initElements()
	{
		
		// Example: a 120px wide menu becomes 60px tall and sits at y = screenHeight - 60, and a
		// 40px icon goes to y = 30 - 20 = 10.
		final float itemHeight = mMenuWidth / 2;
		setSize(mMenuWidth, itemHeight) ;
		setPosition(mLeftOffset, mScreenHeight -  itemHeight);
		
		mMenuReflect.setPosition((mMenuWidth - mMenuReflect.getWidth()) / 2, 0);
		
		
		
		final float y = itemHeight / 2 - mMenuImage.getHeight() / 2;
		mMenuImage.setPosition((mMenuWidth - mMenuImage.getWidth()) / 2, y);
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		// Every touch is reported as handled so nothing beneath reacts; only the up action fires
		// the listener, and a null listener is skipped.
		if (pSceneTouchEvent.isActionUp())
		{
			if (mListener != null)
			{
				mListener.onClick();
			}
			return true;
		}
		return true;
	}
}
