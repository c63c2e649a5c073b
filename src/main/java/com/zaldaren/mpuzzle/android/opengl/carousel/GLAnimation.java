/*
 * Draws one textured quad whose alpha, and optionally scale, animate over two timed phases, with
 * an optional fixed translation. startAnimation stamps the front phase. On each draw, getSubAlpha
 * compares wall-clock time with the phase length. When a phase runs over, it moves to the back
 * phase, or marks the animation ended and starts any chained next animation. getSubScale reads the
 * same stamps but never changes them. Texture, program and vertex array must be set before draw,
 * which uses them unchecked; isAnimationInit reports whether all three are set.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.ShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;
import com.zaldaren.mpuzzle.android.opengl.utils.VertexArray;


public class GLAnimation  {

	GLAnimation mNextSequenceAnimation = null;

	TextureObject mTextureObject = null;
	VertexArray mVertexArray = null;
	ShaderProgram mProgramm = null;
	/**
	 * Millisecond wall-clock stamps; a nonzero value marks the running phase, and both at 0 means
	 * idle or finished.
	 */
	long mAnimationFront  = 0;
	long mAnimationBack  = 0;
	
	boolean mAnimationFirstPhase = true;
	boolean mAnimationEnded = false;
	
	float mMaxAlpha = 1.0f;
	/**
	 * Seconds per phase, so a full run lasts twice this.
	 */
	float mAnimatiobTime = 1.0f;
	
	boolean isNeedScale = false;
	float mInitScale = 1.0f;
	float mMiddleScale = 1.0f;
	float mFinishScale = 1.0f;

	boolean isNeedTranslate = false;
	float mTranslateX = 0.0f;
	float mTranslateY = 0.0f;
	

	boolean isNeedToDrawAfterAnimation = false;
	
	boolean isOnlyFadeoutAlphaAnimation = false;
	
	private static final int POSITION_COMPONENT_COUNT = 2;
	private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
	private static final int STRIDE = (POSITION_COMPONENT_COUNT + TEXTURE_COORDINATES_COMPONENT_COUNT) * 4;	

	
	/**
	 * Translation then scale are post-multiplied into the caller's matrix and copied back, so the
	 * passed array is changed. getSubScale runs before getSubAlpha, so a phase switch shows in the
	 * scale only from the next draw.
	 */
	public void draw(float[] matrix, float allAlphas) {
		if (isNeedTranslate) {
			float[] matrixT = new float[16];
			Matrix.setIdentityM(matrixT, 0);
			Matrix.translateM(matrixT, 0, mTranslateX, mTranslateY, 0.0f);
			float[] matrixR = new float[16];
			Matrix.multiplyMM(matrixR, 0, matrix, 0, matrixT, 0);
			System.arraycopy(matrixR, 0, matrix, 0, 16);
		}
		if (isNeedScale) {
			float[] matrixS = new float[16];
			Matrix.setIdentityM(matrixS, 0);
			Matrix.scaleM(matrixS, 0, getSubScale(), getSubScale(), 1.0f);
			float[] matrixR = new float[16];
			Matrix.multiplyMM(matrixR, 0, matrix, 0, matrixS, 0);
			System.arraycopy(matrixR, 0, matrix, 0, 16);
		}
		
		mVertexArray.setVertexAttribPointer(
				0,
				mProgramm.getPositionAttributeLocation(),
				POSITION_COMPONENT_COUNT,
				STRIDE);
		
		mVertexArray.setVertexAttribPointer(
		        POSITION_COMPONENT_COUNT, 
		        mProgramm.getTextureCoordinatesAttributeLocation(),
		        TEXTURE_COORDINATES_COMPONENT_COUNT,
		        STRIDE);

		mProgramm.useProgram();
		
		// The value is subtracted, so more sub-alpha means more transparent; this call also
		// advances the phases.
		mProgramm.setUniforms(matrix, mTextureObject, allAlphas - getSubAlpha() );
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

		
	}
	

	/**
	 * Front phase falls from mMaxAlpha to 0, fading the quad in. Back phase rises from 0 to
	 * mMaxAlpha, fading it out, but stays 0 with isOnlyFadeoutAlphaAnimation.
	 */
	public float getSubAlpha() {
		float aResult = 0.0f;
		if ((mAnimationFront == 0)&&(mAnimationBack == 0)) return aResult;

		long allTime = (long)(1000.0f*mAnimatiobTime);

		
		boolean startStage = mAnimationFront != 0;
		long startTime = 0;
		if (mAnimationFront != 0) startTime = mAnimationFront;
		if (mAnimationBack != 0) startTime = mAnimationBack;
		
		long curTime = System.currentTimeMillis() - startTime;
		// The call that ends the front phase returns 0 and restarts the clock for the back phase.
		// The call that ends the back phase returns mMaxAlpha once, or 0 with the flag; after that
		// both stamps are 0 and the early return gives 0.
		if (curTime > allTime) {
			if (mAnimationFront != 0) {
				mAnimationFirstPhase = false;
				mAnimationBack = System.currentTimeMillis();
				mAnimationFront = 0;
			} else 
			if (mAnimationBack != 0) {
				mAnimationBack = 0;
				mAnimationEnded = true;
				aResult = mMaxAlpha;
				if (isOnlyFadeoutAlphaAnimation) aResult = 0.0f;
				if (mNextSequenceAnimation != null) mNextSequenceAnimation.startAnimation();
			}
		}
		else {			
			float curProc = (float) curTime / (float) allTime;
			
			if (startStage) {
				// The result is scaled by mMaxAlpha on the line below. With mMaxAlpha 1 at
				// 30%, the result is 0.7. With mMaxAlpha 0.5 at 20%, it is (1 - 0.2) * 0.5 =
				// 0.4.
				aResult = 1.0f - curProc; 
			}
			else {
				if (isOnlyFadeoutAlphaAnimation){
					aResult = 0.0f;
				} else {
					aResult = curProc; 
				}
				
			}
			aResult = aResult * mMaxAlpha;
		}
		return aResult;

	}

	/**
	 * Front phase goes from mInitScale to mMiddleScale, back phase from mMiddleScale to
	 * mFinishScale, and idle gives mFinishScale. With 0.5 and 1.2 and a 1 s phase, 500 ms in gives
	 * (1.2 - 0.5) * 0.5 + 0.5 = 0.85.
	 */
	public float getSubScale() {
		float aResult = 0.0f;
		if ((mAnimationFront == 0)&&(mAnimationBack == 0)) return mFinishScale;	

		long allTime = (long)(1000.0f*mAnimatiobTime);
		
		float startScale = 0.0f;
		float endScale = 0.0f;
		long startTime = 0;
		if (mAnimationBack != 0) {
			startTime = mAnimationBack;
			startScale = mMiddleScale;
			endScale = mFinishScale;
			float mm = mMiddleScale;
		} else
		if (mAnimationFront != 0) {
			startTime = mAnimationFront;
			startScale = mInitScale;
			endScale = mMiddleScale;
			float mm = mInitScale;
		}
		
		
		long curTime = System.currentTimeMillis() - startTime;
		if (curTime > allTime) {
			aResult = endScale;
		}
		else {			
			float curProc = (float) curTime / (float) allTime;
			aResult = ((endScale - startScale)*curProc) + startScale; 
		}
		return aResult;

	}

	public void setNextAnimation(GLAnimation nextAnim) {
		mNextSequenceAnimation = nextAnim;
	}
	
	
	public void setAnimationTime(float time) {
		mAnimatiobTime = time;
	}
	
	public void setTranslate(float nX, float nY) {
		isNeedTranslate = true;
		mTranslateX = nX;
		mTranslateY = nY;
	}

	/**
	 * Turns on scaling in draw: front start, middle reached between phases, and final scale.
	 */
	public void setInitScale(float nStart, float nEnd, float nFinish) {
		isNeedScale = true;
		mInitScale = nStart;
		mMiddleScale = nEnd;
		mFinishScale = nFinish;
	}

	public void setMaxAlpha(float nAlpha) {
		mMaxAlpha = nAlpha;
	}

	public void setOnlyFadeoutAlphaAnimation(boolean to) {
		isOnlyFadeoutAlphaAnimation = to;
	}

	public boolean isAnimationEnded() {
		return mAnimationEnded;
	}
	
	public boolean isFirstPhase() {
		return mAnimationFirstPhase;
	}
	
	public boolean isAnimationInit() {
		return ((mProgramm != null)&&(mTextureObject != null)&&(mVertexArray != null));
	}

	/**
	 * The front timestamp is set here and any running back phase is cleared.
	 */
	public void startAnimation() {
		mAnimationEnded = false;
		mAnimationFirstPhase = true;
		mAnimationBack = 0;
		mAnimationFront = System.currentTimeMillis();
	}
	
	public void setAnimationFinished() {
		mAnimationEnded = true;
	}
	
	public void setTextureObject(TextureObject textureObject) {
		mTextureObject = textureObject;
		
	}
	
	public void setShaderProgramm(ShaderProgram newProgram) {
		mProgramm = newProgram;
	}

	public void setVertexArray(VertexArray newArray) {
		mVertexArray = newArray;
	}
	

	boolean isNeedToDrawAfterAnimation() {
		return isNeedToDrawAfterAnimation;
	}
	
	public void setNeedToDrawAfterAnimation(boolean to) {
		isNeedToDrawAfterAnimation = to;
	}


    
}
