/*
 * Draws a piece's drop shadow with the shadow shader singleton, tinted black at 30% alpha when
 * initialised. A raised flag set through setShadowVisible picks the shader's offset uniform on
 * every draw: 0.01 when set, 0.005 otherwise. A separate lock flag forces the sprite hidden
 * whatever later setVisible calls ask for.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import android.opengl.GLES20;

import app.game.sprite.ShadowShaderProgram;
import com.rentania.mpuzzle.android.game.data.pieces.Piece;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PieceShadow extends PieceBase {
	private boolean isVisible = false;
	private boolean isLockVisible = false;
	
	public PieceShadow(
			Piece piece,
			float pX, 
			float pY,
			ITextureRegion pTextureRegion,
			ITextureRegion pAdditionalTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX,
				pY,
				pTextureRegion,
				pAdditionalTextureRegion,
				pVertexBufferObjectManager,
				ShadowShaderProgram.getInstance());
		setPiece(piece);
	}
	
	@Override
	protected void init() {
		super.init();
		setColor(0, 0, 0, 0.3f);
	}
	
	@Override
	public void setShadowVisible(boolean visible) {
		this.isVisible = visible;
	}
	
	@Override
	public void lockShadowVisible(boolean lock) {
		isLockVisible = lock;
		// Locking hides the shadow at once, but unlocking only clears the flag, so the shadow
		// stays hidden until setVisible(true) is called again.
		if(lock)
			setVisible(!lock);
	}
	
	@Override
	public void setVisible(boolean visible) {
		// While locked, !isLockVisible is false, so every request ends up hidden.
		if(isLockVisible)
			super.setVisible(!isLockVisible);
		else
			super.setVisible(visible);			
	}
	
	@Override
	protected void draw(GLState pGLState, Camera pCamera) {
		// The offset is a uniform of the shared shader program, so each shadow writes its own
		// value right before its draw.
		if (isVisible)
			setShadowOffset(0.01f);
		else
			setShadowOffset(0.005f);
		super.draw(pGLState, pCamera);
	}
	
	public void setShadowOffset(float offset) {
		GLES20.glUniform1f(ShadowShaderProgram.shadowOffsetLocation, offset);
	}
}
