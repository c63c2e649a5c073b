/*
 * Times a two-phase animation of a textured quad and draws it with GLES20. startAnimation stamps
 * the first phase. Each getSubAlpha call checks the clock: after mAnimatiobTime seconds it moves
 * to the second phase, and after another such span it marks the animation ended and starts any
 * chained next animation. Phases change only there, so getSubScale and the rotation in draw just
 * read the timestamps it keeps. draw needs the program, texture and vertex array set, as
 * isAnimationInit checks.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.rentania.mpuzzle.android.opengl.carousel.opengl.ShaderProgram;
import com.rentania.mpuzzle.android.opengl.utils.TextureObject;
import com.rentania.mpuzzle.android.opengl.utils.VertexArray;

import java.util.Arrays;

public class GLAnimation
{
	private static final int POSITION_COMPONENT_COUNT = 2;
	private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
	private static final int STRIDE = 16;
	
	/**
	 * Started when this animation's second phase finishes inside getSubAlpha, which chains
	 * animations.
	 */
	GLAnimation mNextSequenceAnimation = null;
	public void setAnimationFinished()
	{
		mAnimationEnded = true;
	}
	public boolean isFirstPhase()
	{
		return mAnimationFirstPhase;
	}
	
	/**
	 * When set, the second phase subtracts nothing from the alpha, so the quad stays at the
	 * caller's alpha instead of fading out.
	 */
	boolean isOnlyFadeoutAlphaAnimation = false;
	public void setOnlyFadeoutAlphaAnimation(boolean is_need)
	{
		isOnlyFadeoutAlphaAnimation = is_need;
	}
	
	boolean isNeedToDrawAfterAnimation = false;
	public void setNeedToDrawAfterAnimation( boolean is_need )
	{
		isNeedToDrawAfterAnimation = is_need;
	}
	boolean isNeedToDrawAfterAnimation()
	{
		return isNeedToDrawAfterAnimation;
	}
	
	TextureObject mTextureObject = null;
	VertexArray mVertexArray = null;
	ShaderProgram mProgramm = null;
	
	/**
	 * Start times in milliseconds of the first and second phase; 0 marks a phase as not running,
	 * and both at 0 means idle.
	 */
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
	float mTranslateX = 0;
	float mTranslateY = 0;
	
	boolean isNeedRotate = false;
	public void setNeedRotate(boolean need)
	{
		isNeedRotate = need;
	}
	
	public void setTranslate(float x, float y)
	{
		isNeedTranslate = true;
		mTranslateX = x;
		mTranslateY = y;
	}
	
	public void setInitScale(float origin, float middle, float finish)
	{
		isNeedScale = true;
		mInitScale = origin;
		mMiddleScale = middle;
		mFinishScale = finish;
	}
	
	public void setNextAnimation( GLAnimation anim )
	{
		mNextSequenceAnimation = anim;
	}
	
	public void setAnimationTime(float val)
	{
		mAnimatiobTime = val;
	}
	
	public void setMaxAlpha(float val)
	{
		mMaxAlpha = val;
	}
	
	public void setShaderProgramm( ShaderProgram prog )
	{
		mProgramm = prog;
	}
	
	public void setTextureObject(TextureObject text)
	{
		mTextureObject = text;
	}
	
	public void setVertexArray(VertexArray verts)
	{
		mVertexArray = verts;
	}
	
	public boolean isAnimationInit()
	{
		return mProgramm != null && mTextureObject != null && mVertexArray != null;
	}
	
	public void startAnimation()
	{
		mAnimationEnded = false;
		mAnimationFirstPhase = true;
		mAnimationFront = System.currentTimeMillis();
	}
	
	public boolean isAnimationEnded()
	{
		return mAnimationEnded;
	}
	
	/**
	 * Returns the amount draw subtracts from its alpha. With mMaxAlpha 1 and 1 s phases, 250 ms
	 * into the first phase it gives 1 - 0.25 = 0.75, falling toward 0 so the quad fades in; in the
	 * second phase it rises from 0 toward 1 so the quad fades out.
	 */
	public float getSubAlpha()
	{
		float res_alp = 0.0f;
		
		if( mAnimationFront == 0 && mAnimationBack == 0 )
			return res_alp;
		
		long time_offset = (long) (mAnimatiobTime*1000);
		
		boolean is_fadein =  mAnimationFront != 0 ;
		long time_init = is_fadein ? (mAnimationBack != 0 ? mAnimationBack:(mAnimationFront != 0 ? mAnimationFront:0)) :
									 mAnimationBack;
		
		long cur_time = System.currentTimeMillis();
		
		// When the first phase expires it hands over to the second, whose clock starts now; when
		// the second expires the animation ends and the next one starts.
		if( cur_time - time_init > time_offset )
		{
			if( mAnimationFront != 0 )
			{
				mAnimationFirstPhase = false;
				mAnimationBack = System.currentTimeMillis();
				mAnimationFront = 0;
			}
			else if( mAnimationBack != 0 )
			{
				mAnimationBack = 0;
				mAnimationEnded = true;
				res_alp = mMaxAlpha;
				if( isOnlyFadeoutAlphaAnimation )
					res_alp = 0.0f;
				if( mNextSequenceAnimation != null )
				{
					mNextSequenceAnimation.startAnimation();
				}
			}
		}
		else
		{
			float subtime = cur_time - time_init;
			float sub_1 = subtime / (float)time_offset;
			res_alp = is_fadein ? (mMaxAlpha - sub_1) : (isOnlyFadeoutAlphaAnimation ? 0.0f:sub_1);
			res_alp *= mMaxAlpha;
		}
		
		return res_alp;
	}
	
	/**
	 * The first phase goes from mInitScale to mMiddleScale and the second from mMiddleScale to
	 * mFinishScale. For example, 0.5 to 1.2 over 1 s gives 0.85 at 500 ms; when idle it returns
	 * the finish scale.
	 */
	public float getSubScale()
	{
		float res_scale = mFinishScale;
		if( mAnimationFront == 0 && mAnimationBack == 0 )
			return res_scale;
		
		long time_offset = (long) (mAnimatiobTime*1000);
		
		long time_init = mAnimationBack != 0 ?
				mAnimationBack : mAnimationFront;
		
		float scale_init = mAnimationBack != 0 ?
				mMiddleScale : mInitScale;
		
		float scale_finish = mAnimationBack != 0 ?
				mFinishScale : mMiddleScale;
				
		float scale_offset = mAnimationBack != 0 ?
				( mFinishScale - mMiddleScale ) : ( mMiddleScale - mInitScale );
		
		long cur_time = System.currentTimeMillis();
		
		if( cur_time - time_init > time_offset )
		{
			res_scale = scale_finish;
		}
		else
		{
			float subtime = cur_time - time_init;
			res_scale = scale_init + (subtime / (float)time_offset)*(scale_offset);
		}
		
		return res_scale;
	}
	
	public void draw( float[] matrix, float alpha )
	{
		// Copied so that the transforms below leave the caller's matrix unchanged.
		float[] modelMatrix = Arrays.copyOf(matrix,matrix.length);
		
		if( isNeedRotate )
		{
			long vel = System.currentTimeMillis() - mAnimationFront;
			// One turn per second, counted down from the start of the first phase: at 250 ms the
			// angle is 360 - 90 = 270 degrees.
			float angle = 360f - (vel * 0.001f * 360f) % 360f;
			Matrix.rotateM(modelMatrix, 0, angle, 0.0f, 0.0f, 1.0f );
		}
		// Each call post-multiplies, so a vertex is scaled first, then offset, then rotated, and
		// the offset turns with the rotation.
		if( isNeedTranslate )
			Matrix.translateM(modelMatrix, 0, mTranslateX, mTranslateY, 0.0f);
		if( isNeedScale )
		{
			float cur_scale = getSubScale();
			Matrix.scaleM(modelMatrix, 0, cur_scale, cur_scale, 1.0f );
		}
		
		// Each vertex holds four floats (x, y, s, t) in 16 bytes, and the texture coordinates
		// follow the two position floats.
		mVertexArray.setVertexAttribPointer(0,mProgramm.getPositionAttributeLocation(),POSITION_COMPONENT_COUNT,STRIDE);
		mVertexArray.setVertexAttribPointer(TEXTURE_COORDINATES_COMPONENT_COUNT,mProgramm.getTextureCoordinatesAttributeLocation(),TEXTURE_COORDINATES_COMPONENT_COUNT,STRIDE);
		
		mProgramm.useProgram();
		
		// Rotating quads skip the fade and are drawn opaque.
		float alph_val = isNeedRotate ? 1.0f:(alpha - getSubAlpha());
		mProgramm.setUniforms(modelMatrix, mTextureObject, alph_val );
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES,0,6);
	}
}
