/*
 * Draws the fixed frame around a piece tray: gray separator strips with blink sprites, a border
 * sprite on each side, and a background rectangle tinted through setColor. The constructor shrinks
 * the scroll area by the separator height and exposes the adjusted position and size.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import com.rentania.mpuzzle.android.game.scene.gamescreen.GameArea;

import game.scene.R;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class PieceListDecorator extends Entity{

	private float[] mScrollPosition = new float[2];
	private float[] mScrollSize = new float[2];
	private Rectangle mRectangleBgSelector;
	private Color mGrayColor = new Color(0.19f, 0.17f, 0.19f);
	private float mHeight;

	public PieceListDecorator(GameArea area, float[] scrollPos, float[] scrollSize, float separatorHeight, boolean isTopScroll, VertexBufferObjectManager engine){
		this.setPosition(scrollPos[0], 0);
		mHeight = scrollSize[1];
		// The caller's arrays are kept and changed in place, so the adjustments below show up in
		// them too.
		mScrollPosition = scrollPos;
		mScrollSize = scrollSize;
		// With y 100, height 500 and separator 20, the area becomes y 110 and height 480; a top
		// tray loses another 10, ending at 470.
		mScrollPosition[1] += separatorHeight/2;
		mScrollSize[1] -= separatorHeight;
		if(isTopScroll){
			mScrollSize[1] -= separatorHeight/2;
			float y = mScrollPosition[1] + mScrollSize[1];
			
			Rectangle rect1 = new Rectangle(0, y, mScrollSize[0], separatorHeight, engine);
			rect1.setColor(mGrayColor);
			attachChild(rect1);
		}else{
			// Non-top trays get a half-height strip under the area, with the blink sprite centered
			// on that strip's top edge.
			float y = mScrollPosition[1] + mScrollSize[1];
			Rectangle rect = new Rectangle(0, y, mScrollSize[0], separatorHeight / 2, engine);
			rect.setColor(mGrayColor);
			attachChild(rect);
			
			Sprite scroll = area.createSpriteFromDrawableRes(R.drawable.scroll_back_blink, mScrollSize[0], 0);
			scroll.setPosition(0, mScrollPosition[1] + mScrollSize[1]  - scroll.getHeight() / 2);
			scroll.setZIndex(rect.getZIndex() + 1);
			attachChild(scroll);
		}
		
		// Every tray gets a half-height strip at y 0, with a blink sprite centered on its lower
		// edge.
		Rectangle bottomRect = new Rectangle(0, 0, mScrollSize[0], separatorHeight / 2, engine);
		bottomRect.setColor(mGrayColor);
		attachChild(bottomRect);
		
		Sprite bottomScroll = area.createSpriteFromDrawableRes(R.drawable.scroll_back_blink, mScrollSize[0], 0);
		bottomScroll.setPosition(0, bottomRect.getHeight() - bottomScroll.getHeight() / 2);
		bottomScroll.setZIndex(bottomRect.getZIndex() + 1);
		attachChild(bottomScroll);
		
		// The border sprites span the original height from before the separator was subtracted.
		Sprite border = area.createSpriteFromDrawableRes(R.drawable.scroll_back_border, 0, mHeight);
		border.setPosition(mScrollSize[0] - border.getWidth(), 0);
		border.setZIndex(bottomRect.getZIndex() + 1);
		attachChild(border);
		border = area.createSpriteFromDrawableRes(R.drawable.scroll_back_border, 0, mHeight);
		border.setPosition(0, 0);
		border.setZIndex(bottomRect.getZIndex() + 1);
		attachChild(border);
		
		// The background covers only the adjusted scroll area and is the only child that setColor
		// tints.
		mRectangleBgSelector = new Rectangle(
				0, mScrollPosition[1], mScrollSize[0], mScrollSize[1], engine);
		attachChild(mRectangleBgSelector);
	}
	
	@Override
	public void setColor(Color pColor){
		mRectangleBgSelector.setColor(pColor);
	}
	
	public float[] getScrollPosition(){
		return mScrollPosition;
	}
	
	public float[] getScrollSize(){
		return mScrollSize;
	}
}
