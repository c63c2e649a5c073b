/*
 * Fakes a drop shadow by shifting the model-view matrix and temporarily recolouring an entity
 * black at a fixed alpha. Callers must pair loadTranslate with unloadTranslate and loadShadow with
 * unloadShadow, because each unload reuses values cached by the matching load.
 */
package com.rentania.mpuzzle.android.game.sprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.transformation.Transformation;

public class Shadow {

	// tmp vars for load shadow
	private float mTmpRed;
	private float mTmpGreen;
	private float mTmpBlue;
	private float mTmpAlpha;

	private float mX;
	private float mY;

	private float mStepScale;
	private float mTmpShiftShadow;
	private float mTmpShadowX;
	private float mTmpShadowY;

	private float mAlpha;
	private boolean mVisible = true;
	private Transformation mTransformation = new Transformation();

	public Shadow(float alpha, float x, float y, float stepShadow) {
		mX = x;
		mY = y;
		mAlpha = alpha;
		mStepScale = stepShadow;
	}

	public void loadTranslate(GLState mGLState, float rotation, float scaleFactor) {
		// The offset grows as the scale rises above 1 and is rotated by the negative rotation, so
		// the shadow keeps its screen direction; for example, offset (5,5) with step 10 and scale
		// 1.2 gives a shift of 2, or (7,7) before rotating.
		mTmpShiftShadow = (scaleFactor - 1.f) * mStepScale;
		mTmpShadowX = mX + mTmpShiftShadow;
		mTmpShadowY = mY + mTmpShiftShadow;

		mTransformation.setToIdentity();
		mTransformation.setToRotate(-rotation);
		float[] translate = new float[] { mTmpShadowX, mTmpShadowY };
		mTransformation.transform(translate);
		mTmpShadowX = translate[0];
		mTmpShadowY = translate[1];

		mGLState.translateModelViewGLMatrixf(mTmpShadowX, mTmpShadowY, 0.f);
	}

	public void unloadTranslate(GLState mGLState, float rotation) {
		// Reverses exactly the translation cached by the last loadTranslate.
		mGLState.translateModelViewGLMatrixf(-mTmpShadowX, -mTmpShadowY, 0.f);
	}

	public void loadShadow(IEntity entity) {
		// While hidden, colours stay unchanged, although the translation is still applied.
		if (!mVisible)
			return;
		mTmpRed = entity.getRed();
		mTmpGreen = entity.getGreen();
		mTmpBlue = entity.getBlue();
		mTmpAlpha = entity.getAlpha();
		entity.setColor(0, 0, 0, mAlpha);
	}

	public void unloadShadow(IEntity entity) {
		if (!mVisible)
			return;
		entity.setColor(mTmpRed, mTmpGreen, mTmpBlue, mTmpAlpha);
	}
	

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean mVisible) {
		this.mVisible = mVisible;
	}

}
