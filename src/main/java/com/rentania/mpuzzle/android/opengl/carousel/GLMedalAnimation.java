/*
 * Animates one textured quad in two timed phases, front then back, each lasting mAnimatiobTime
 * seconds. startAnimation stamps the front phase, and getSubAlpha is where phases advance: front
 * switches to back, and the end of back marks the animation ended and starts any chained next
 * animation. draw builds a model matrix from optional rotation, translation and scale and draws
 * six vertices, so shader, texture and quad data must be supplied first. draw calls getSubAlpha
 * only when rotation is off, so a rotating medal does not advance phases through draw.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.rentania.mpuzzle.android.opengl.carousel.opengl.ShaderProgram;
import com.rentania.mpuzzle.android.opengl.utils.TextureObject;
import com.rentania.mpuzzle.android.opengl.utils.VertexArray;

public class GLMedalAnimation
{
	private static final int POSITION_COMPONENT_COUNT = 2;
	private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
	// 4 bytes per float
	private static final int STRIDE = (POSITION_COMPONENT_COUNT + TEXTURE_COORDINATES_COMPONENT_COUNT) * 4;
	
	GLMedalAnimation mNextSequenceAnimation = null;
	
	TextureObject mTextureObject = null;
	VertexArray mVertexArray = null;
	ShaderProgram mProgramm = null;
	
	long mAnimationFront = 0;
	long mAnimationBack = 0;
	boolean mAnimationFirstPhase = true;
	
	boolean mAnimationEnded = false;
	
	float mMaxAlpha = 1.0f;
	
	float mAnimatiobTime = 1.0f;
	
	boolean isNeedScale = false;
	float mInitScale = 1.0f;
	float mMiddleScale = 1.0f;
	float mFinishScale = 1.0f;
	
	boolean isNeedTranslate = false;
	float mTranslateX = 0.0f;
	float mTranslateY = 0.0f;
	float mTranslateZ = 0.0f;
	
	boolean isNeedRotate = false;
	
	boolean isNeedToDrawAfterAnimation = false;
	
	private float[] mLocalMatrix;
	
	public GLMedalAnimation()
	{
		mVertexArray = new VertexArray();
		mLocalMatrix = new float[16];
	}
	
	public void setAnimationFinished()
	{
		mAnimationEnded = true;
	}
	
	public boolean isFirstPhase()
	{
		return this.mAnimationFirstPhase;
	}
	
	boolean isOnlyFadeoutAlphaAnimation = false;
	public void setOnlyFadeoutAlphaAnimation(boolean value)
	{
		this.isOnlyFadeoutAlphaAnimation = value;
	}
	
	
	public void setNeedToDrawAfterAnimation(boolean value)
	{
		isNeedToDrawAfterAnimation = value;
	}
	
	boolean isNeedToDrawAfterAnimation()
	{
		return isNeedToDrawAfterAnimation;
	}
	
	public void setNeedRotate(boolean needRotate)
	{
		isNeedRotate = needRotate;
	}
	
	public void setTranslate(float x, float y, float z)
	{
		isNeedTranslate = true;
		mTranslateX = x;
		mTranslateY = y;
		mTranslateZ = z;
	}
	
	public void setInitScale(float init, float mid, float finish)
	{
		isNeedScale = true;
		mInitScale = init;
		mMiddleScale = mid;
		mFinishScale = finish;
	}
	
	
	public void setNextAnimation(GLMedalAnimation animation)
	{
		mNextSequenceAnimation = animation;
	}
	
	public void setAnimationTime(float time)
	{
		mAnimatiobTime = time;
	}
	
	public void setMaxAlpha(float alpha)
	{
		mMaxAlpha = alpha;
	}
	
	public void setShaderProgramm(ShaderProgram program)
	{
		mProgramm = program;
	}
	
	public void setTextureObject(TextureObject textureObject)
	{
		mTextureObject = textureObject;
	}
	
	public VertexArray getVertexArray()
	{
		return mVertexArray;
	}
	
	/**
	 * The constructor creates mVertexArray, so the result depends on whether shader and texture
	 * have been set.
	 */
	public boolean isAnimationInit()
	{
		return (mProgramm != null && mTextureObject != null && mVertexArray != null);
	}
	
	/**
	 * The back stamp must be cleared because getSubAlpha and getSubScale choose the back phase
	 * whenever it is non-zero.
	 */
	public void startAnimation()
	{
		mAnimationEnded = false;
		mAnimationFirstPhase = true;
		mAnimationBack = 0L;
		mAnimationFront = System.currentTimeMillis();
	}
	
	public boolean isAnimationEnded()
	{
		return mAnimationEnded;
	}
	
	public float getSubAlpha()
	{
		// An animation that was never started or has finished yields no alpha change.
		if ((mAnimationFront == 0) && mAnimationBack == 0) return 0.0f;
		
		long mAnimationTimeMS = (long)(mAnimatiobTime * 1000.0f);
		float result = 0.0f;
		boolean front = mAnimationFront != 0;
		long time = 0L;
		
		if (mAnimationBack != 0)
		{
			time = mAnimationBack;
		}
		else if (mAnimationFront != 0)
		{
			time = mAnimationFront;
		}
		
		long currentTime = System.currentTimeMillis();
		long ellapsedTime = currentTime - time;
		
		
		// Past the phase length, a finished front phase restarts the clock for the back phase and
		// returns 0 this call; a finished back phase ends the animation and returns 0 in
		// fade-out-only mode, otherwise mMaxAlpha.
		if (ellapsedTime > mAnimationTimeMS)
		{
			if (mAnimationFront != 0)
			{
				mAnimationFirstPhase = false;
				// first phase finished, start the back phase
				mAnimationBack = System.currentTimeMillis();
				mAnimationFront = 0L;
			}
			else if (mAnimationBack != 0)
			{
				mAnimationBack = 0L;
				mAnimationEnded = true;
				
				result = (isOnlyFadeoutAlphaAnimation)? 0.0f : mMaxAlpha;
				
				if (mNextSequenceAnimation != null)
				{
					mNextSequenceAnimation.startAnimation();
				}
			}
		}
		else
		{
			// Front gives (mMaxAlpha - fraction) * mMaxAlpha and back gives fraction * mMaxAlpha:
			// with mMaxAlpha 1 and a 1 s phase, 250 ms into front gives 0.75 and 250 ms into back
			// gives 0.25.
			float ellapsedAlpha = (float)(ellapsedTime / (float)mAnimationTimeMS);
			float alpha = 0.0f;
			
			if (front)
			{
				alpha = mMaxAlpha - ellapsedAlpha;
			}
			else
			{
				alpha = (isOnlyFadeoutAlphaAnimation) ? 0 : ellapsedAlpha;
			}
			
			return alpha * mMaxAlpha;
		}
		
		return result;
	}
	
	public float getSubScale()
	{
		// When idle, the final scale is returned, so a finished medal keeps its end size.
		if ((mAnimationFront == 0) && mAnimationBack == 0) return mFinishScale;
		
		long mAnimationTimeMS = (long)(mAnimatiobTime * 1000.0f);
		
		long time = 0L;
		float beforeValue = 0.0f;
		float afterValue = 0.0f;
		
		
		if (mAnimationBack != 0)
		{
			time = mAnimationBack;
			beforeValue = mMiddleScale;
			afterValue = mFinishScale;
		}
		else if (mAnimationFront != 0)
		{
			time = mAnimationFront;
			beforeValue = mInitScale;
			afterValue = mMiddleScale;
		}
		
		long currentTime = System.currentTimeMillis();
		long ellapsedTime = currentTime - time;
		
		// Front interpolates from init to middle and back from middle to final: with init 0.5,
		// middle 1.5 and a 1 s phase, 400 ms into front gives 0.5 + 0.4 * 1.0 = 0.9.
		float result = afterValue;
		if (ellapsedTime < mAnimationTimeMS)
		{
			float alpha = (float)(ellapsedTime / (float)mAnimationTimeMS);
			result = beforeValue + alpha * (afterValue - beforeValue);
		}
		
		return result;
		
	}
	
	public void draw(float[] projectionMatrix, float defaultBrightness, float defaultAlpha)
	{
		// Working on a copy leaves the caller's projection matrix unchanged by the per-draw
		// transforms.
		System.arraycopy(projectionMatrix, 0, mLocalMatrix, 0, projectionMatrix.length);
		
		if (this.isNeedRotate)
		{
			// Elapsed time is measured from the front stamp, and the angle falls from 360 toward 0
			// as it grows.
			long startTime = mAnimationFront;
			long currentTime = System.currentTimeMillis();
			
			long ellapsed = currentTime - startTime;
			// one full turn per second
			float angle = 360 - (ellapsed * 0.001f * 360f) % 360;   
			Matrix.rotateM(mLocalMatrix, 0, angle, 0f, 0f, 1f);
		}
		
		
		// The matrix calls post-multiply, so vertices are scaled first, then translated, then
		// rotated about the origin; with rotation on, a translated medal circles that origin.
		if (isNeedTranslate)
		{
			Matrix.translateM(mLocalMatrix, 0, mTranslateX, mTranslateY, mTranslateZ);
			
		}
		
		if (this.isNeedScale)
		{
			float scale = getSubScale();
			Matrix.scaleM(mLocalMatrix, 0, scale, scale, 1.0f);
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
		
		// Rotating medals get 1.0; otherwise getSubAlpha is subtracted from defaultAlpha.
		mProgramm.setUniforms(
				mLocalMatrix,
				mTextureObject,
				defaultBrightness,
				isNeedRotate ? 1.0f : defaultAlpha - getSubAlpha());
		
		
				
		// Draws two triangles, i.e. six vertices of four floats each.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		
	}
}
