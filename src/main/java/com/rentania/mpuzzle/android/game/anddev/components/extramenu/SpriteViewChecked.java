/*
 * Adds a second, inactive sprite to SpriteViewBase and shows exactly one of the two based on the
 * checked flag, applying alpha and blending to both. Width and height still come from the active
 * sprite alone.
 */
package com.rentania.mpuzzle.android.game.anddev.components.extramenu;

import android.opengl.GLES20;
import android.widget.Checkable;

import org.andengine.entity.sprite.Sprite;

public class SpriteViewChecked extends SpriteViewBase implements Checkable{

	private boolean mChecked = false;
	private Sprite mInactiveSprite;
	
	public SpriteViewChecked(Sprite active, Sprite inactive) {
		super(active);
		mInactiveSprite = inactive;
		attachChild(mInactiveSprite);
		// Applies the initial unchecked state, so only the inactive sprite is visible at first.
		toggle();
	}

	@Override
	public void setChecked(boolean checked) {
		mChecked = checked;
		toggle();
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void toggle() {
		if (mChecked) {
			mActiveSprite.setVisible(true);
			mInactiveSprite.setVisible(false);
		}
		else {
			mActiveSprite.setVisible(false);
			mInactiveSprite.setVisible(true);
		}
	}
	
	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
		mActiveSprite.setAlpha(alpha);
		// The inactive sprite needs its own alpha as well, or the hidden sprite would reappear at
		// the old opacity when the checked state changes.
		mInactiveSprite.setAlpha(alpha);
	}
	
	public void setBlendFunctionEntity() {
		super.setBlendFunctionEntity();
		mInactiveSprite.setBlendingEnabled(true);
		mInactiveSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
