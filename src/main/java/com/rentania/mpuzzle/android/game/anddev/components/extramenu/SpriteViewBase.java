/*
 * Wraps a single sprite as an entity whose size comes from that sprite and whose alpha is passed
 * on to it.
 */
package com.rentania.mpuzzle.android.game.anddev.components.extramenu;

import android.opengl.GLES20;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

public class SpriteViewBase extends Entity{

	protected Sprite mActiveSprite;

	public SpriteViewBase(Sprite active) {
		super();
		mActiveSprite = active;
		attachChild(mActiveSprite);
	}
	
	@Override
	public void setAlpha(float alpha) {
		// The entity's own alpha is set too, so anything reading it stays in step with the sprite.
		super.setAlpha(alpha);
		mActiveSprite.setAlpha(alpha);
	}
	
	public float getWidth() {
		return mActiveSprite.getWidth();
	}
	
	public float getHeight()
	{
		return mActiveSprite.getHeight();
	}
	
	/**
	 * Enables standard source-alpha blending, so alpha values below 1 render as translucent.
	 */
	public void setBlendFunctionEntity() {
		mActiveSprite.setBlendingEnabled(true);
		mActiveSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
