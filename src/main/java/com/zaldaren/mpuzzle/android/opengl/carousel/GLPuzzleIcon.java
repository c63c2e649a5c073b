/*
 * Renders one puzzle thumbnail in an OpenGL carousel as a textured quad, a mirrored reflection
 * quad below it, and optional difficulty and rotation badge overlays. The icon starts on a default
 * texture. checkTextureObject, called from every drawIcon, queues a LoadTexturesTask with
 * CarouselTextureLoader; its run builds the icon and optional mask TextureObjects, and a later
 * loadTexture call installs them through setTextureObject and setMaskTextureObject. Installing a
 * texture fades the default out over 0.3 s, rebuilds the vertices and fades the new texture in.
 * prepareForRender must supply the shaders before draw renders anything, and onUpdate eases the
 * Y-axis rotation toward a target angle.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.account.SessionManager;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.AlphaTextureShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.TextureMirrorShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.TextureShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;
import com.zaldaren.mpuzzle.android.opengl.utils.VertexArray;
import com.zaldaren.utils.opengl.OpenGLUtils;

import java.util.ArrayList;
import java.util.Date;

public class GLPuzzleIcon
{
	/**
	 * Callback invoked by click() with this icon as the argument.
	 */
	public interface OnClickListener
	{
		void onClick(GLPuzzleIcon view);
	}
	
	/**
	 * Splits loading into two calls: run builds TextureObjects from bitmaps, and loadTexture turns
	 * them into texture ids and installs them on the icon.
	 */
	public class LoadTexturesTask implements Runnable
	{
		/**
		 * Hold the objects built by run until loadTexture consumes them; a non-null icon object
		 * marks a finished build waiting to be installed.
		 */
		private TextureObject mPreloadIconObject = null;
		private TextureObject mPreloadMaskObject = null;
		
		/**
		 * Builds the icon bitmap, masks it with the bitmap named by getMaskKey(isMask) when one
		 * exists, and wraps the GL-ready copy in a TextureObject. Any exception is logged and null
		 * is returned, which run treats as a failed load.
		 */
		public TextureObject getIconTextureObject(boolean isMask)
		{
			TextureObject loadedTexture = null;
			try
			{				
				Bitmap iconBitmap = mIconView.createIconBitmap();					
				String maskKey = mIconView.getMaskKey(isMask);
				Bitmap mask = mIconView.createMaskBitmap(maskKey);
				if(mask != null)
				{
					iconBitmap = OpenGLUtils.createMaskedBitmap(iconBitmap, mask);
					// Once merged into the icon, the mask bitmap is no longer needed.
					mask.recycle();
				} 
				// The size is read before checkBitmapSupport and addOpenGLSupportForBitmap, so the
				// TextureObject carries the icon's own size; setupVerticles divides it by the next
				// power of two to get the texture fraction it samples.
				final int iconWidth = iconBitmap.getWidth();
				final int iconHeight = iconBitmap.getHeight();
				final Bitmap resizeIcon = OpenGLUtils.checkBitmapSupport(iconBitmap);
				final Bitmap textureBitmap = OpenGLUtils.addOpenGLSupportForBitmap(resizeIcon);
				resizeIcon.recycle();					
				loadedTexture = new TextureObject(textureBitmap, iconWidth, iconHeight);
			}
			catch(Exception e)
			{
				Logger.e(e);
			}
			return loadedTexture;
		}
		
		/**
		 * Converts the preloaded icon to a texture id and installs it, then does the same for the
		 * mask if there is one. setMaskTextureObject also creates mAnimationTextureGlow, which
		 * getTextureObject needs whenever a mask is present. Does nothing until run has produced
		 * an icon object.
		 */
		public void loadTexture()
		{
			if(mPreloadIconObject != null)
			{
				try
				{
						mPreloadIconObject.convertBitmapToTextureId();	
						setTextureObject(mPreloadIconObject);
						if(mPreloadMaskObject != null)
						{
							mPreloadMaskObject.convertBitmapToTextureId();
							setMaskTextureObject(mPreloadMaskObject);
						}							
						// Clearing the preloads makes a repeated call a no-op. Resetting the
						// in-progress flag lets prepareTexture queue work again.
						mPreloadMaskObject = null;
						mPreloadIconObject = null;	
						mTextureLoadBegin = false;
				}
				catch(Exception e)
				{
					// On failure the preloads and mTextureLoadBegin stay set, so the next
					// loadTexture call retries the conversion and prepareTexture queues no new
					// task.
					Logger.e(e);
				}
			}
		}			
		
		@Override
		public void run()
		{				
			// A pending mask-change animation clears the session's animation description, builds
			// the mask-variant texture and plays the mask sound before the regular icon is built.
			if(mIconView.isHaveChangeMaskAnimation())
			{
				SessionManager.clearAnimationDesc();
				mPreloadMaskObject = getIconTextureObject(true);
				MusicManager.playSound(R.raw.mask);
			}
			mPreloadIconObject = getIconTextureObject(false);
			// A failed icon build clears the in-progress flag so a later checkTextureObject can
			// queue a fresh task. The task then removes itself from the loader's list.
			if(mPreloadIconObject == null)
				mTextureLoadBegin = false;
			CarouselTextureLoader.removePuzzleThread(this);
		}		
	}
	
	Date mLastUsingDate = null;
	IIconView mIconView;
	private RadioDifficultyLevel mDifficultLevel = null;
	
	
	/**
	 * Decides whether the rotate badge is drawn and which x offset the difficulty badge receives.
	 */
	private boolean mRotatedIcon = false;
	/**
	 * Set when the fade-out ends, so the next drawIcon rebuilds both vertex arrays for the newly
	 * installed texture's aspect ratio.
	 */
	private boolean mNeedUpdateVerticles = false;
	
	private static final int POSITION_COMPONENT_COUNT = 2;
	private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
	/**
	 * Bytes per vertex: (2 position + 2 texture floats) × 4 bytes = 16.
	 */
	private static final int STRIDE = (POSITION_COMPONENT_COUNT + TEXTURE_COORDINATES_COMPONENT_COUNT) * 4;
	
	/**
	 * Indexes into mDiffIconsObjects: 0 to 3 select a difficulty badge and 4 selects the rotation
	 * badge, so that list needs at least five entries.
	 */
	private final int DIFFICULTY_INDEX_35 = 0;
	private final int DIFFICULTY_INDEX_70 = 1;
	private final int DIFFICULTY_INDEX_140 = 2;
	private final int DIFFICULTY_INDEX_280 = 3;	
	private final int DIFFICULTY_INDEX_ROTATE = 4;
	
	/**
	 * Passed to GLAnimation.setInitScale as initial, middle and final scale; the glow uses 1.3 for
	 * all three.
	 */
	private final float GLOW_SCALE = 1.3f;
	private final float ROTATE_INIT_SCALE = 0.375f;
	private final float ROTATE_MIDDLE_SCALE = 0.2f;
	private final float ROTATE_FINISH_SCALE = 0.25f;
	
	private final float DIFFICULT_INIT_SCALE = 0.45f;
	private final float DIFFICULT_MIDDLE_SCALE = 0.24f;
	private final float DIFFICULT_FINISH_SCALE = 0.3f;
	
	private VertexArray mVertexArray = null;
	private VertexArray mMirrorVertexArray = null;
	
	
	/**
	 * Badge animations that setMaskTextureObject chains as glow, then rotate (for rotated icons),
	 * then difficulty.
	 */
	GLAnimation mAnimationTextureGlow = null;
	GLAnimation mAnimationRotatePuzzle = null;
	GLAnimation mAnimationDificultPuzzle = null;	
		
	private OnClickListener mClickListener = null;
	
	/**
	 * Drawn while no icon texture is installed and during the fade-out that follows installing
	 * one.
	 */
	private TextureObject mDefaultTexture = null;
	private TextureObject mGlowTexture = null;
	
	private TextureObject mTextureObject = null;
	/**
	 * Shown instead of the icon during the glow animation's first phase.
	 */
	private TextureObject mMaskTextureObject = null;
	
	private ArrayList<TextureObject> mDiffIconsObjects = null;
	private AlphaTextureShaderProgram mAlphaTextureShaderProgram;
	private TextureShaderProgram mShader;
	private TextureMirrorShaderProgram mMirrorShader;	
	private boolean mVisible = true;	
	/**
	 * True from the moment a load task is queued until loadTexture installs its result or run
	 * fails, which keeps prepareTexture from queuing duplicate tasks.
	 */
	boolean mTextureLoadBegin = false;
	/**
	 * Selects between the animated badge cascade and the static badge drawing in drawIcon.
	 */
	private boolean mIsNeedAnimation = false;	
	/**
	 * Reused by every getRotateMat call, so a caller holding the returned array sees it
	 * overwritten on the next call.
	 */
	float[] mResultMat = new float[16];
	/**
	 * System.nanoTime() start stamps of the global fades; 0 means that fade is not running.
	 */
	private long mGlobalAppearStartTime;
	private long mGlobalDisapearStartTime;
	/**
	 * mDeg is the current Y rotation in degrees, moved toward mTargetDeg by onUpdate.
	 */
	private float mDeg = 0.0f;
	private float mCurrentDeg = -9.5f;
	private float mTargetDeg = 0.0f;
	private float mAlpha = 1.0f;
	private boolean mIsLongDevice = false;
	
	public GLPuzzleIcon(IIconView iconView)
	{
		mIconView = iconView;		
	}
	
	/**
	 * Builds translate × rotate about Y, then premultiplies it by the argument and returns the
	 * shared mResultMat. The translation keeps the pivot at the icon's outer edge. Example: mDeg =
	 * 30 and width 2 give cos 0.866, so dx = 0.134 × 1 × signum(-30) = -0.134, and z = -|0.5 × 1|
	 * = -0.5.
	 */
	public float[] getRotateMat(float[] pProjectionMat)
	{
		float deg = mDeg;		
		float sinK = (float) Math.sin((mDeg * Math.PI) / 180);		
		float cosK = (float) Math.cos((mDeg * Math.PI) / 180);
		
		float width = getGLWidth();
		
		float dx = (1 - cosK) * (width / 2) * Math.signum(-mDeg);
		
		Matrix.setIdentityM(mResultMat, 0);
		{ //translate
			float[] mat = new float[16];
			Matrix.setIdentityM(mat, 0);
			Matrix.translateM(mat, 0, dx, CarouselSizes.getFrameBottomOffset(), -Math.abs(sinK * width / 2));
			Matrix.multiplyMM(mResultMat, 0, mResultMat.clone(), 0, mat, 0);
		}
		{ //rotate
			float[] mat = new float[16];
			Matrix.setIdentityM(mat, 0);
			Matrix.rotateM(mat, 0, deg, 0, 1, 0);
			Matrix.multiplyMM(mResultMat, 0, mResultMat.clone(), 0, mat, 0);
		}
		mCurrentDeg = mDeg;		
		Matrix.multiplyMM(mResultMat, 0, pProjectionMat, 0, mResultMat.clone(), 0);
		return mResultMat;
	}	
	/**
	 * Keeps requesting a load on every draw until an icon texture is installed; prepareTexture
	 * ignores the request while one is already running.
	 */
	public void checkTextureObject()
	{
		if(mTextureObject == null)
		{
			prepareTexture();
		}
	}
	
	/**
	 * Returns true only when a listener was registered and notified.
	 */
	public boolean click()
	{
		boolean isClick = false;
		if(mClickListener != null)
		{
			mClickListener.onClick(this);
			isClick = true;
		}		
		return isClick;
	}
	
	/**
	 * Draws nothing until prepareForRender supplies the shaders and the vertices exist. The
	 * argument matrix is replaced by its rotated version before drawIcon.
	 */
	public void draw(float[] pProjectionMatrix, float[] pModelMatrix)
	{
		if(mShader != null && mVertexArray != null && mMirrorShader != null)
		{
			if(mVisible)
			{
				pModelMatrix = getRotateMat(pModelMatrix);			
				drawIcon(pProjectionMatrix, pModelMatrix);
			}
		}
	}
	
	public void drawIcon(float[] pProjectionMatrix, float[] pModelMatrix)
	{
		// Rebuilding here happens on the GL draw path, after getSubAlphaGlobal flagged the end of
		// a fade-out on an earlier frame.
		if(mNeedUpdateVerticles)
		{
			setupVerticles();
			mNeedUpdateVerticles = false;
		}
		
		final float[] mTemporaryMatrix = new float[16];
		
		
		// Attribute offsets are in floats: position starts at 0, texture coordinates start at 2,
		// and both use the 16-byte stride.
		mVertexArray.setVertexAttribPointer(
				0, 
				mShader.getPositionAttributeLocation(),
				POSITION_COMPONENT_COUNT,
				STRIDE);

		mVertexArray.setVertexAttribPointer(
				POSITION_COMPONENT_COUNT,
				mShader.getTextureCoordinatesAttributeLocation(),
				TEXTURE_COORDINATES_COMPONENT_COUNT,
				STRIDE);
		
		float x,xdiff,xdiff_rotate,yoffset;
		// Badge translations for long devices sit 0.15 further along x and 0.05 further down than
		// on other devices.
		if(mIsLongDevice)
		{
			x = 0.78f;
			xdiff = 0.73f;
			xdiff_rotate = 0.48f;
			yoffset = -0.5f;
		}
		else
		{
			x = 0.63f;
			xdiff = 0.58f;
			xdiff_rotate = 0.33f;
			yoffset = -0.45f;
		}	
		
		//Original
		Matrix.multiplyMM(mTemporaryMatrix, 0, pProjectionMatrix, 0, pModelMatrix, 0);
		// May queue a texture load. Until one is installed, getTextureObject returns the default
		// texture.
		checkTextureObject();
		TextureObject icon = getTextureObject();
		float subAlpha = getSubAlphaGlobal();
		mShader.useProgram();
		// The main quad's alpha is lowered by the global fade amount and clamped at 0.
		mShader.setUniforms(mTemporaryMatrix, icon, Math.max(mAlpha - subAlpha, 0.0f));

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		
		//Mirror
		Matrix.multiplyMM(mTemporaryMatrix, 0, pProjectionMatrix, 0, pModelMatrix, 0);
				
		mMirrorVertexArray.setVertexAttribPointer(
				0, 
				mMirrorShader.getPositionAttributeLocation(),
				POSITION_COMPONENT_COUNT,
				STRIDE);
		
		mMirrorVertexArray.setVertexAttribPointer(
				POSITION_COMPONENT_COUNT,
				mMirrorShader.getTextureCoordinatesAttributeLocation(),
				TEXTURE_COORDINATES_COMPONENT_COUNT,
				STRIDE);
		
		mMirrorShader.useProgram();
		// The reflection uses mAlpha alone, so the global fade does not dim it.
		mMirrorShader.setUniforms(mTemporaryMatrix, icon, Math.max(mAlpha, 0.0f));

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		
		// Runs the badge animations in sequence: glow while it is unfinished, then rotate, then
		// difficulty. Each animation is configured on the first frame it is not yet initialised.
		if(mIsNeedAnimation)
		{
			if(mDifficultLevel != null && mAnimationTextureGlow != null)
			{			
				Matrix.multiplyMM(mTemporaryMatrix, 0, pProjectionMatrix, 0, pModelMatrix, 0);		
				if(!mAnimationTextureGlow.isAnimationEnded())
				{
					if(mAnimationTextureGlow.isAnimationInit())
					{
						mAnimationTextureGlow.draw(mTemporaryMatrix, Math.max(mAlpha, 0.0f));
					}
					else
					{
						// The glow reuses the alpha shader and scales the glow texture to 1.3 over
						// 0.3 s.
						mAnimationTextureGlow.setShaderProgramm(mAlphaTextureShaderProgram);
						mAnimationTextureGlow.setTextureObject(mGlowTexture);
						mAnimationTextureGlow.setVertexArray(getVertexArray(mGlowTexture));
						mAnimationTextureGlow.setInitScale(GLOW_SCALE, GLOW_SCALE, GLOW_SCALE);
						mAnimationTextureGlow.setAnimationTime(0.3f);
						mAnimationTextureGlow.draw(mTemporaryMatrix, Math.max(mAlpha, 0.0f));
					}
				}
				else if(mAnimationRotatePuzzle != null)
				{
					Matrix.multiplyMM(mTemporaryMatrix, 0, pProjectionMatrix, 0, pModelMatrix, 0);
					// For non-rotated icons setMaskTextureObject marks this animation finished, so
					// control falls straight through to the difficulty badge.
					if(!mAnimationRotatePuzzle.isAnimationEnded())
					{
						Matrix.multiplyMM(mTemporaryMatrix, 0, pProjectionMatrix, 0, pModelMatrix, 0);
						if(mAnimationRotatePuzzle.isAnimationInit())
							mAnimationRotatePuzzle.draw(mTemporaryMatrix, Math.max(mAlpha, 0.0f));
						else
						{
							mAnimationRotatePuzzle.setShaderProgramm(mAlphaTextureShaderProgram);
							mAnimationRotatePuzzle.setTextureObject(mDiffIconsObjects.get(DIFFICULTY_INDEX_ROTATE));
							mAnimationRotatePuzzle.setVertexArray(getVertexArray(mDiffIconsObjects.get(DIFFICULTY_INDEX_ROTATE)));
							mAnimationRotatePuzzle.setInitScale(ROTATE_INIT_SCALE, ROTATE_MIDDLE_SCALE, ROTATE_FINISH_SCALE);							
							mAnimationRotatePuzzle.setTranslate(x,yoffset);							
							mAnimationRotatePuzzle.setAnimationTime(0.15f);
							mAnimationRotatePuzzle.setNeedToDrawAfterAnimation(true);
							mAnimationRotatePuzzle.setOnlyFadeoutAlphaAnimation(true);
							
							mAnimationRotatePuzzle.draw(mTemporaryMatrix, Math.max(mAlpha, 0.0f));
						}
					}
					else if(mAnimationDificultPuzzle != null)
					{
						Matrix.multiplyMM(mTemporaryMatrix, 0, pProjectionMatrix, 0, pModelMatrix, 0);
						// After the rotate badge ends it is still drawn each frame, beneath the
						// difficulty badge.
						if(mAnimationRotatePuzzle.isNeedToDrawAfterAnimation() && mAnimationRotatePuzzle.isAnimationEnded())
						{
							mAnimationRotatePuzzle.draw(mTemporaryMatrix, Math.max(mAlpha, 0.0f));
						}						
						// Once the difficulty animation ends, the branch below keeps drawing its
						// final state.
						if(!mAnimationDificultPuzzle.isAnimationEnded())
						{
							Matrix.multiplyMM(mTemporaryMatrix, 0, pProjectionMatrix, 0, pModelMatrix, 0);
							if(mAnimationDificultPuzzle.isAnimationInit())
								mAnimationDificultPuzzle.draw(mTemporaryMatrix, Math.max(mAlpha, 0.0f));
							else
							{
								mAnimationDificultPuzzle.setShaderProgramm(mAlphaTextureShaderProgram);
								mAnimationDificultPuzzle.setTextureObject(mDiffIconsObjects.get(getDiffIndex()));
								mAnimationDificultPuzzle.setVertexArray(getVertexArray(mDiffIconsObjects.get(getDiffIndex())));
								mAnimationDificultPuzzle.setInitScale(DIFFICULT_INIT_SCALE, DIFFICULT_MIDDLE_SCALE, DIFFICULT_FINISH_SCALE);								
								mAnimationDificultPuzzle.setAnimationTime(0.15f);
								if(mRotatedIcon)
									mAnimationDificultPuzzle.setTranslate(xdiff_rotate,yoffset);
								else
									mAnimationDificultPuzzle.setTranslate(xdiff,yoffset);								
								mAnimationDificultPuzzle.setNeedToDrawAfterAnimation(true);
								mAnimationDificultPuzzle.setOnlyFadeoutAlphaAnimation(true);
								mAnimationDificultPuzzle.draw(mTemporaryMatrix, Math.max(mAlpha, 0.0f));
							}
						}						
						else
						{
							Matrix.multiplyMM(mTemporaryMatrix, 0, pProjectionMatrix, 0, pModelMatrix, 0);
							if(mAnimationDificultPuzzle.isNeedToDrawAfterAnimation() && mAnimationDificultPuzzle.isAnimationEnded())
								mAnimationDificultPuzzle.draw(mTemporaryMatrix, Math.max(mAlpha, 0.0f));
						}
						
					}
				}				
			}
		}
		else
		{
			// Static mode: badges appear only for a known difficulty and once a real icon has
			// replaced the default texture.
			if(mDifficultLevel != null && icon != mDefaultTexture)
			{
				// Animations are created lazily and configured once; here they are only drawn,
				// with no cascade.
				if(mAnimationRotatePuzzle == null)
				{
					mAnimationRotatePuzzle = new GLAnimation();
					mAnimationRotatePuzzle.setShaderProgramm(mAlphaTextureShaderProgram);
					mAnimationRotatePuzzle.setTextureObject(mDiffIconsObjects.get(DIFFICULTY_INDEX_ROTATE));
					mAnimationRotatePuzzle.setVertexArray(getVertexArray(mDiffIconsObjects.get(DIFFICULTY_INDEX_ROTATE)));
					mAnimationRotatePuzzle.setInitScale(ROTATE_INIT_SCALE, ROTATE_MIDDLE_SCALE, ROTATE_FINISH_SCALE);					
					mAnimationRotatePuzzle.setTranslate(x,yoffset);
					mAnimationRotatePuzzle.setAnimationTime(0.15f);					
				}
				
				if(mAnimationDificultPuzzle == null)
				{
					mAnimationDificultPuzzle = new GLAnimation();

					mAnimationDificultPuzzle.setShaderProgramm(mAlphaTextureShaderProgram);
					mAnimationDificultPuzzle.setTextureObject(mDiffIconsObjects.get(getDiffIndex()));
					mAnimationDificultPuzzle.setVertexArray(getVertexArray(mDiffIconsObjects.get(getDiffIndex())));
					mAnimationDificultPuzzle.setInitScale(DIFFICULT_INIT_SCALE, DIFFICULT_MIDDLE_SCALE, DIFFICULT_FINISH_SCALE);					
					mAnimationDificultPuzzle.setAnimationTime(0.15f);
					if(mRotatedIcon)
						mAnimationDificultPuzzle.setTranslate(xdiff_rotate,yoffset);
					else
						mAnimationDificultPuzzle.setTranslate(xdiff,yoffset);
					
					mAnimationDificultPuzzle.setNeedToDrawAfterAnimation(true);
				}
				
				// The rotation badge is drawn only for rotated icons; the difficulty badge is
				// always drawn, on top.
				if(mRotatedIcon)
				{
					Matrix.multiplyMM(mTemporaryMatrix, 0, pProjectionMatrix, 0, pModelMatrix, 0);
					mAnimationRotatePuzzle.draw(mTemporaryMatrix, Math.max(mAlpha - subAlpha, 0.0f));
				}
				Matrix.multiplyMM(mTemporaryMatrix, 0, pProjectionMatrix, 0, pModelMatrix, 0);
				mAnimationDificultPuzzle.draw(mTemporaryMatrix, Math.max(mAlpha - subAlpha, 0.0f));
			}
		}
	}
	
	/**
	 * Maps the difficulty to a badge index. For example, MASTER gives 3, while null or any
	 * unlisted level gives 0.
	 */
	public int getDiffIndex()
	{
		int ret = DIFFICULTY_INDEX_35;
		if(mDifficultLevel != null)
		{
			switch(mDifficultLevel)
			{
				case ADVANCED:
					ret = DIFFICULTY_INDEX_70;
					break;
				case PROFESSIONAL:
					ret = DIFFICULTY_INDEX_140;
					break;
				case MASTER:
					ret = DIFFICULTY_INDEX_280;
					break;
				default:
					break;
			}
		}
		
		return ret;
	}
	
	public float getGLHeight()
	{
		return CarouselSizes.getThumbHeight();
	}
	
	/**
	 * Scales the current texture's aspect ratio by CarouselSizes.getThumbHeight(). For example, a
	 * 300×200 texture gives 1.5 × that height; with no texture the result is 0.
	 */
	public float getGLWidth()
	{
		TextureObject rawObject = getTextureObject();		
		if(rawObject == null)				
			return 0f;
		final int width = rawObject.getWidth();
		final int height = rawObject.getHeight();
		final float thumbHalfHeight = CarouselSizes.getThumbHeight();
		float ratio = width/(float)height;
		return ratio*thumbHalfHeight;
	}
	
	public IIconView getIconView()
	{
		return mIconView;
	}
	
	public Date getLastDate()
	{
		return mLastUsingDate;
	}
	
	/**
	 * Linear ramp over totalTime nanoseconds since mTime. For example, halfway through it yields
	 * 0.5 either way; past the end it yields 1, or 0 when reverse is true.
	 */
	public float getSubAlpha(long mTime, long totalTime,boolean reverse)
	{
		long time = System.nanoTime() - mTime;
		float alpha = 1;
		if(time > totalTime)
		{
		
			alpha = reverse ? 0 : 1;
		}
		else
		{
		
			float t = (float)time/totalTime;		
			alpha = reverse ? 1 - t : t;
		}
		return alpha;
	}
	
	/**
	 * Returns the amount subtracted from the main quad's alpha. While only the fade-out runs it
	 * climbs from 0 to 1, so the default texture disappears. At 0.3 s the code flags a vertex
	 * rebuild and starts the fade-in, where 1 - t lets the new texture reappear; 150 ms into
	 * either phase gives 0.5.
	 */
	public float getSubAlphaGlobal()
	{
		float alpha = 0;
		final long totalTime = 300000000L;
		if(mGlobalAppearStartTime != 0 || mGlobalDisapearStartTime != 0)
		{
			boolean reverse = false;
			if(mGlobalAppearStartTime != 0)
				reverse = true;
			
			long mTime = 0;
			if(mGlobalDisapearStartTime != 0)
			{
				mTime = mGlobalDisapearStartTime;
			}
			else if(mGlobalAppearStartTime != 0)
			{
				mTime = mGlobalAppearStartTime;
			}
			
			if(mTime != 0)
			{
				long time = System.nanoTime() - mTime;
				if(time > totalTime)
				{
					alpha = reverse ? 1 : 0;
					
					// fade-out finished: rebuild vertices and start the fade-in
					if(mGlobalDisapearStartTime != 0)
					{
						// Switching phases here returns 1 for this frame, so the quad stays hidden
						// until the fade-in begins.
						mGlobalDisapearStartTime = 0;
						mNeedUpdateVerticles = true;
						mGlobalAppearStartTime = System.nanoTime();
						alpha = 1;
						
					}
					else if(mGlobalAppearStartTime != 0)
					{
						// The fade-in is complete and both stamps are now 0, so later calls return
						// 0 without reading the clock.
						mGlobalAppearStartTime = 0;
						alpha = 0;
						
					}
					
				}
				else
				{
				
					float t = (float)time/totalTime;		
					alpha = reverse ? 1 - t : t;
				}
			}			
		}
		
		return alpha*1;
	}
	
	/**
	 * Grows linearly from 0 to maxSize over totalTime nanoseconds, then holds maxSize.
	 */
	public float getSubSize(long mTime, long totalTime,float maxSize)
	{
		long time = System.nanoTime() - mTime;
		if(time > totalTime)		
			return maxSize;
		float t = (float)time/totalTime;
		return t*maxSize;
	}
	
	/**
	 * Picks the texture to draw. The default is used when no icon is installed or the fade-out is
	 * running. Otherwise the mask is used during the glow's first phase, and the icon after that.
	 */
	public TextureObject getTextureObject()
	{
		TextureObject textureObject = null;
		if(mTextureObject == null || mGlobalDisapearStartTime != 0)
			textureObject = mDefaultTexture;
		else
		{
			// A non-null mask is only ever set by setMaskTextureObject, which creates
			// mAnimationTextureGlow at the same time.
			if((mMaskTextureObject == null || !mAnimationTextureGlow.isFirstPhase()))
				textureObject = mTextureObject;
			else
				textureObject = mMaskTextureObject;
		}		
		return textureObject;
	}
	
	/**
	 * Builds a two-triangle quad centred on x = 0 whose texture coordinates cover only the used
	 * part of a power-of-two texture. For example, 300×200 pads to 512×256, giving 0.586 by 0.781.
	 * Returns null for a null texture.
	 */
	public VertexArray getVertexArray(TextureObject texture)
	{
		VertexArray vertexArray = null;
		if(texture != null)
		{
			final int realWidth = texture.getWidth();
			final int realHeight = texture.getHeight();
			
			int width = 1;
			while(width < realWidth) width = width << 1;
			
			int height = 1;
			while(height < realHeight) height = height << 1;
			
			final float teXwidth = (float)realWidth/width;
			final float teXheight = (float)realHeight/height;
			
			// The quad's half-width v is the aspect ratio times the thumb half height, so the quad
			// keeps the texture's proportions.
			final float thumbHeight = CarouselSizes.getThumbHalfHeight();
			float ratio = realWidth/(float)realHeight;
			
			float v = ratio*thumbHeight;
			final float[] VERTEX_DATA = 
				{                
		            v,  CarouselSizes.getCarouselTop(), teXwidth,  					0f,
		            -v, CarouselSizes.getCarouselBottom(),  0f,  					teXheight,            
		            v,  CarouselSizes.getCarouselBottom(),  teXwidth,  				teXheight,
		            v,  CarouselSizes.getCarouselTop(), teXwidth,  			 		0f,        
		            -v, CarouselSizes.getCarouselTop(), 0f, 						0f,
		            -v, CarouselSizes.getCarouselBottom(), 0f, 						teXheight
				};
						
			vertexArray = new VertexArray(VERTEX_DATA);
		}
		
		return vertexArray;		
	}
	
	/**
	 * Checks only the main and mirror shaders; the vertex arrays may still be missing.
	 */
	public boolean isPrepareForRender()
	{
		return mShader != null && mMirrorShader != null;
	}
	
	/**
	 * Moves mDeg toward mTargetDeg by at most velocity × delta without overshooting. For example,
	 * a target of 10 with a step of 4 goes 0, 4, 8, 10.
	 */
	public void onUpdate(float delta)
	{	
		if(mTargetDeg > mDeg)
		{
			mDeg += Math.min((mTargetDeg - mDeg), CarouselSizes.getDegressVelocity()*delta);
		}
		if(mTargetDeg < mDeg)
		{
			mDeg -= Math.min((mDeg - mTargetDeg), CarouselSizes.getDegressVelocity()*delta);
		}
	}

	/**
	 * Vertices are built here only if they do not exist yet and a default texture is available to
	 * size them.
	 */
	public void prepareForRender(TextureShaderProgram shader, TextureMirrorShaderProgram mirror, AlphaTextureShaderProgram alphaShader)
	{
		mShader = shader;		
		mMirrorShader = mirror;				
		mAlphaTextureShaderProgram = alphaShader;
		if(mVertexArray == null && mDefaultTexture != null)
			setupVerticles();
	}
	
	/**
	 * Queues a load only when the loader has a free slot and no load for this icon is in progress;
	 * otherwise the request is dropped and checkTextureObject retries on the next draw.
	 */
	public void prepareTexture()
	{
		if(CarouselTextureLoader.isPuzzleDownloaderHavePlace() && !mTextureLoadBegin)
		{
			LoadTexturesTask task = new LoadTexturesTask();
			CarouselTextureLoader.addPuzzleThread(task);
			mTextureLoadBegin = true;		
		}
	}
	
	/**
	 * Clamps to the range 0 to 1. For example, 1.4 becomes 1 and -0.2 becomes 0.
	 */
	public void setAlpha(float alpha)
	{
		mAlpha = Math.min(1, Math.max(0, alpha));
	}
	
	public void setClickListener(OnClickListener listener)
	{
		mClickListener = listener;
	}

	public void setDefaultGlowObject(TextureObject mGlowTexturebjBitmap)
	{
		mGlowTexture = mGlowTexturebjBitmap;
	}
	
	/**
	 * Vertices are rebuilt because getTextureObject may return this default texture.
	 */
	public void setDefaultTextureObject(TextureObject bjBitmap)
	{		
		mDefaultTexture = bjBitmap;
		setupVerticles();
	}
	
	public void setDiffTextureObjects(ArrayList<TextureObject> texture)
	{
		mDiffIconsObjects = texture;
	}
	
	/**
	 * Snaps immediately, unlike setTargetDeg, whose angle onUpdate reaches gradually.
	 */
	public void setHardDeg(float deg)
	{
		mTargetDeg = deg;
		mDeg = deg;
	}
	
	public void setLastUseDate(Date date)
	{
		mLastUsingDate = date;
	}

	/**
	 * Creates fresh glow, rotate and difficulty animations, starts the glow, and links the chain.
	 * Non-rotated icons skip the rotate badge by marking it finished. Switches drawIcon into
	 * animated mode.
	 */
	public void setMaskTextureObject(TextureObject texture)
	{
		mMaskTextureObject = texture;
		mAnimationTextureGlow = new GLAnimation();	
		mAnimationRotatePuzzle = new GLAnimation();
		mAnimationDificultPuzzle = new GLAnimation();
		mAnimationTextureGlow.startAnimation();
		
		if(mRotatedIcon)
		{			
			mAnimationTextureGlow.setNextAnimation(mAnimationRotatePuzzle);
			mAnimationRotatePuzzle.setNextAnimation(mAnimationDificultPuzzle);
		}
		else
		{		
			mAnimationTextureGlow.setNextAnimation(mAnimationDificultPuzzle);		
			mAnimationRotatePuzzle.setAnimationFinished();
		}
		mIsNeedAnimation = true;
		
	}
	
	/**
	 * Animated mode is turned off only when the icon view has no pending mask-change animation, so
	 * the static badge branch takes over.
	 */
	public void setMaxAchivedLevel(RadioDifficultyLevel id, boolean rotated, boolean pIsLongDevice)
	{
		mIsLongDevice = pIsLongDevice;
		
		if(!mIconView.isHaveChangeMaskAnimation())
			mIsNeedAnimation = false;
		
		mDifficultLevel = id;		
		mRotatedIcon = rotated;
	}
	
	public void setTargetDeg(float deg)
	{
		mTargetDeg = deg;
		
	}
	
	/**
	 * Starts the fade-out, which makes getTextureObject return the default texture, so the
	 * vertices rebuilt here still use the default's size. They are rebuilt again for the new
	 * texture when the fade-out ends.
	 */
	public void setTextureObject(TextureObject bjBitmap)
	{
		mTextureObject = bjBitmap;		
		mGlobalDisapearStartTime = System.nanoTime();		
		setupVerticles();
		
	}
	
	/**
	 * Builds the main quad and its reflection from the texture getTextureObject currently returns,
	 * with the same padding arithmetic as getVertexArray; does nothing when there is no texture.
	 */
	public void setupVerticles()
	{
		TextureObject rawObject = getTextureObject();
		
		if(rawObject == null)
			return;
		final int realWidth = rawObject.getWidth();
		final int realHeight = rawObject.getHeight();
		
		int width = 1;
		while(width < realWidth) width = width << 1;
		
		int height = 1;
		while(height < realHeight) height = height << 1;
		
		final float teXwidth = (float)realWidth/width;
		final float teXheight = (float)realHeight/height;
		
		final float thumbHeight = CarouselSizes.getThumbHalfHeight();
		float ratio = realWidth/(float)realHeight;
		
		float v = ratio*thumbHeight;
		float y = CarouselSizes.getThumbHeight();
		
		
		final float[] VERTEX_DATA = 
			{                
	            v,  CarouselSizes.getCarouselTop(), teXwidth,  			0f,
	            -v, CarouselSizes.getCarouselBottom(), 0f,  			teXheight,
	            v,  CarouselSizes.getCarouselBottom(), teXwidth,  		teXheight,
	            v,  CarouselSizes.getCarouselTop(), teXwidth,  			0f,     
	            -v, CarouselSizes.getCarouselTop(), 0f,  				0f,            
	            -v, CarouselSizes.getCarouselBottom(), 0f,  			teXheight
			};
		
		
		// The reflection spans one thumb height below the carousel bottom, with its texture rows
		// swapped so the image appears upside down.
		final float[] VERTEX_DATA_MIRROR_DATA = 
			{                
	            v,  CarouselSizes.getCarouselBottom(), teXwidth,  			teXheight,
	            -v, CarouselSizes.getCarouselBottom() - y, 0f,  			0f,
	            v,  CarouselSizes.getCarouselBottom() - y, teXwidth,  		0f,
	            v,  CarouselSizes.getCarouselBottom(), teXwidth,  			teXheight,     
	            -v, CarouselSizes.getCarouselBottom(), 0f,  				teXheight,            
	            -v, CarouselSizes.getCarouselBottom() - y, 0f,  			0f
			};
		
		mMirrorVertexArray = new VertexArray(VERTEX_DATA_MIRROR_DATA);
		mVertexArray = new VertexArray(VERTEX_DATA);
	}	
}
