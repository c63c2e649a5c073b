/*
 * Provides a touch region that fades its children rather than swapping sprites: a press animates
 * alpha toward 0.3 and a release animates it back to 1, each over 0.2 seconds. Each new fade
 * replaces the running one. blockArea suspends fading, and a click restores full opacity before
 * notifying the listener.
 */
package com.rentania.mpuzzle.android.game.anddev.components.extramenu;

import com.rentania.mpuzzle.android.game.anddev.components.TouchableStateRegion;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AlphaTouchArea extends TouchableStateRegion {

	public AlphaModifier mModifier = null;
	public boolean mBlockAlpha = false;
	
	private float mAreaAlpha = 1;
	private AbstractClickButtonListener mListener = null;

	public AlphaTouchArea(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pSpriteVertexBufferObject);
	}

	public void setOnClickListener(AbstractClickButtonListener listener)
	{
		mListener = listener;
	}
	
	@Override
	public void setAlpha(float alpha) {
		// Alpha goes to every child instead of to this entity, and it is remembered in mAreaAlpha
		// so the next fade starts from the current value.
		mAreaAlpha = alpha;
		for (int i = 0; i < getChildCount(); i++) {
			getChildByIndex(i).setAlpha(alpha);
		}
	}

	public float getAreaAlpha()
	{
		return mAreaAlpha;
	}

	@Override
	protected void performClick() {
		if (mModifier != null) {
			unregisterEntityModifier(mModifier);
		}
		// Cancels any fade in progress so the area is fully opaque when the listener runs.
		setAlpha(1);
		if (mListener != null)
		{	
			mListener.onClick(this);
		}
	}

	@Override
	public void updateButtonState(int buttonState) {

		if (mBlockAlpha)
		{
			return;
		}
		
		// Removing the running fade keeps two modifiers from competing; the new fade starts at
		// getAreaAlpha(), so a release at 0.6 mid-fade animates from 0.6 to 1.
		if (mModifier != null) {
			unregisterEntityModifier(mModifier);
		}

		// 1 is the pressed state
		if (buttonState == 1) {
			mModifier = new AlphaModifier(0.2f, getAreaAlpha(), 0.3f);
			registerEntityModifier(mModifier);
		} else {
			mModifier = new AlphaModifier(0.2f, getAreaAlpha(), 1);
			registerEntityModifier(mModifier);
		}
	}
	
	public void blockArea(boolean block)
	{
		if (block) {
			mBlockAlpha = true;
			// Stops the current fade and forgets it, so later calls do not unregister it again.
			unregisterEntityModifier(mModifier);
			mModifier = null;
		}
		else {
			mBlockAlpha = false;
		}
	}
}
