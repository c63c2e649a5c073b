/*
 * A puzzle piece sprite drawn with the mask shader. It forwards position, texture, layer and
 * rotation changes to an optional PieceShadow and keeps that shadow one layer below itself. A
 * JoinPuzzleAnimation, registered as an update handler, reports light values through
 * OnLightChanged. draw pushes the latest value into the lighting uniform just before rendering,
 * and OnAnimationFinished clears the animation so another join can start. Each setPosition also
 * records an ideal position, which getIdealX/Y return; until one is recorded they fall back to the
 * current coordinates.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import android.opengl.GLES20;

import com.rentania.mpuzzle.android.game.animations.JoinPuzzleAnimation;
import com.rentania.mpuzzle.android.game.data.pieces.Piece;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PieceShape extends PieceBase implements JoinPuzzleAnimation.IOnLightChanged {
	private PieceShadow mPieceShadow;
	/**
	 * Last light level reported by the join animation. It is written by the callback and read only
	 * in draw.
	 */
	private float mLight = 0.0f;
	/**
	 * Non-null while a join animation runs, which keeps animateJoin from stacking a second one.
	 */
	private JoinPuzzleAnimation mJoinAnimation = null;

	/**
	 * Boxed so that null can mean no ideal position has been recorded yet.
	 */
	private Float mIdealX = null;
	private Float mIdealY = null;

	public boolean touched;

	public PieceShape(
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
				MaskShader.getInstance());
	}

	public PieceShape(Piece piece, 
			ITextureRegion pTextureRegion, 
			ITextureRegion pAdditionalTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {

		this(piece.getImageX(), piece.getImageY(), pTextureRegion, pAdditionalTextureRegion, pVertexBufferObjectManager);
		setPiece(piece);
	}
	
	/**
	 * glUniform1f applies to the program in use, which is why draw, not the animation callback,
	 * sets the value.
	 */
	public void setLight(float light) {
		GLES20.glUniform1f(MaskShader.sUniformLightingLocation, light);
	}
	
	@Override
	public void OnLightChanged(float light) {
		mLight = light;
	}
	
	@Override
	public void OnAnimationFinished() {
		mJoinAnimation = null;
	}

	/**
	 * A call made while an animation runs is ignored, and its target (x, y) is dropped, not
	 * queued.
	 */
	public void animateJoin(float x, float y) {
		if(mJoinAnimation == null) {
			mJoinAnimation = new JoinPuzzleAnimation(this, x, y);
			registerUpdateHandler(mJoinAnimation);
		}
	}

	public void setShadow(PieceShadow pieceShadow) {
		mPieceShadow = pieceShadow;
	}

	public PieceShadow getShadow() {
		return mPieceShadow;
	}

	@Override
	public void setShadowVisible(boolean visible) {
		if(mPieceShadow != null)
			mPieceShadow.setShadowVisible(visible);
	}

	@Override
	public void lockShadowVisible(boolean lock) {
		if(mPieceShadow != null) 
			mPieceShadow.lockShadowVisible(lock);
	}

	/**
	 * After this, the forwarding methods below skip the shadow, since they check for null.
	 */
	public void removeShadow() {
		if (mPieceShadow != null)
			mPieceShadow.detachSelf();
		mPieceShadow = null;
	}

	@Override
	protected void draw(GLState pGLState, Camera pCamera) {
		setLight(mLight);
		super.draw(pGLState, pCamera);
	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		// Any direct placement also becomes the ideal position, until setIdealPosition is called
		// on its own.
		setIdealPosition(pX, pY);
	}

	public void setIdealPosition(float pX, float pY) {
		mIdealX = new Float(pX);
		mIdealY = new Float(pY);
	}

	public float getIdealX() {
		if(mIdealX == null)
			return getX();
		return mIdealX;
	}

	public float getIdealY() {
		if(mIdealY == null)
			return getY();
		return mIdealY;
	}

	@Override
	public void updatePosition(float x, float y) {
		super.updatePosition(x, y);
		if (mPieceShadow != null)
			mPieceShadow.updatePosition(x, y);
	}

	@Override
	public void setTexturePosition(float x, float y) {
		super.setTexturePosition(x, y);
		if (mPieceShadow != null)
			mPieceShadow.setTexturePosition(x, y);
	}

	@Override
	public void setLayer(int layer) {
		super.setLayer(layer);
		// The shadow sits one layer beneath the piece: piece layer 5 puts the shadow on layer 4.
		if (mPieceShadow != null)
			mPieceShadow.setLayer(layer - 1);
	}

	@Override
	public void updateStateWithAnimation(float x, float y, float rotation,
			float rotationCenterX, float rotationCenterY) {
		super.updateStateWithAnimation(x, y, rotation, rotationCenterX,
				rotationCenterY);
		if (mPieceShadow != null) {
			mPieceShadow.updateStateWithAnimation(x, y, rotation,
					rotationCenterX, rotationCenterY);
		}
	}

	@Override
	public void updateRotation(float rotation) {
		super.updateRotation(rotation);
		if (mPieceShadow != null) {
			mPieceShadow.setRotation(rotation);
		}
	}

	@Override
	public void updateState(float x, float y, float rotation) {
		super.updateState(x, y, rotation);
		if (mPieceShadow != null) {
			mPieceShadow.updateState(x, y, rotation);
		}
	}

	public boolean isRotationHorizontal() {
		// Exact float comparison: only exactly 0 or 180 count, so 360 or -180 return false.
		return mRotation == 0.0f || mRotation == 180.0f;
	}
}
