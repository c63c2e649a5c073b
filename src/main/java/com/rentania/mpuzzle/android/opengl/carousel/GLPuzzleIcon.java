/*
 * Draws one puzzle thumbnail in the OpenGL carousel. It shows a default texture until the real
 * icon loads, then fades the loaded icon in over it, with a mirrored reflection underneath,
 * difficulty and rotation medals, and an optional description badge. The icon bitmap is built in a
 * LoadTexturesTask, and its loadTexture step installs the result through setTextureObject and
 * setMaskTextureObject. Each frame, draw builds the icon's turned model-view matrix in
 * getRotateMat and passes it to drawIcon, which renders the layers in a fixed order. The medals
 * either play a chained glow, rotate and difficulty animation or are drawn statically.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.AlphaTextureShaderProgram;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.TextureMirrorShaderProgram;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.TextureShaderProgram;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconView;
import com.rentania.mpuzzle.android.opengl.utils.TextureObject;
import com.rentania.mpuzzle.android.opengl.utils.VertexArray;
import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.broadcast.BroadcastManager;
import com.rentania.utils.opengl.OpenGLUtils;

import java.util.ArrayList;

public class GLPuzzleIcon
{
	/**
	 * Positions in the list given to setDiffTextureObjects, so that list needs at least seven
	 * entries. getDiffIndex maps a level to one of these; ROTATE is used only for the rotation
	 * medal.
	 */
	public static final int DIFFICULTY_INDEX_35 = 0;
	public static final int DIFFICULTY_INDEX_70 = 1;
	public static final int DIFFICULTY_INDEX_140 = 2;
	public static final int DIFFICULTY_INDEX_280 = 3;
	public static final int DIFFICULTY_INDEX_630 = 4;
	public static final int DIFFICULTY_INDEX_ROTATE = 5;
	public static final int DIFFICULTY_INDEX_12 = 6;

	private DifficultyLevel mDifficultLevel = null; // Уровень сложности пазла для юзера
	private boolean mRotatedIcon = false;
	/**
	 * Set by drawTextureObject; the next drawIcon then rebuilds the icon and mirror vertex buffers
	 * through setupVertexs and clears it.
	 */
	private boolean mNeedUpdateVerticles = false;

	/**
	 * Scales passed to GLMedalAnimation.setInitScale as its initial, middle and final scale. The
	 * glow keeps one scale throughout.
	 */
	private final float GLOW_SCALE = 1.3f;
	private final float ROTATE_INIT_SCALE = 0.375f;
	private final float ROTATE_MIDDLE_SCALE = 0.2f;
	private final float ROTATE_FINISH_SCALE = 0.25f;
	private final float DIFFICULT_INIT_SCALE = 0.45f;
	private final float DIFFICULT_MIDDLE_SCALE = 0.24f;
	private final float DIFFICULT_FINISH_SCALE = 0.3f;

	/**
	 * Chained medal animations: glow, then rotate (only for rotated icons), then difficulty.
	 * setMaskTextureObject creates them, clearTextrure drops them, and drawStaticMedals recreates
	 * the last two on demand.
	 */
	GLMedalAnimation mAnimationTextureGlow = null;
	GLMedalAnimation mAnimationRotatePuzzle = null;	
	GLMedalAnimation mAnimationDificultPuzzle = null;

	private TextureObject mDefaultTexture = null;
	private TextureObject mGlowTexture = null;
	private TextureObject mTextureObject = null;
	private TextureObject mMaskTextureObject = null;
	private TextureObject mHasDescriptionTextureObject = null;
	private ArrayList<TextureObject> mDiffIconsObjects = null;

	private static final int POSITION_COMPONENT_COUNT = 2;
	private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
	/**
	 * Each vertex holds 4 floats (x, y, u, v), so 4 floats of 4 bytes each give a 16-byte stride.
	 * Six vertices make 24 floats.
	 */
	private static final int STRIDE = 16;

	private boolean mVisible = true;
	/**
	 * Set when a LoadTexturesTask is queued, so prepareTexture never queues a second one for this
	 * icon.
	 */
	private boolean mTextureLoadBegin = false;
	private boolean mIsNeedAnimation = false;

	/**
	 * Holds the result of getRotateMat. drawIcon shifts it temporarily and must restore it.
	 */
	float[] mResultMat = new float[16];

	private float mDeg = 0;
	private float mTargetDeg = 0;
	private float mBright = 1;
	private float mListAlpha = 1;
	/**
	 * Runs from 1 to 0 during the fade-in. The loaded icon is drawn with alpha mListAlpha minus
	 * this value, and the default texture is drawn underneath while it is not 0.
	 */
	private float mPuzzleLoadAlphaReversed = 1;
	//lock so we don't overwrite variables
	private final Object lock = new Object();

	private IIconView mIconView = null;

	// Присвоим эти переменные, чтобы использовать один и тот же массив
	private float[] mTmpMatrix16 = null;
	private float[] mTmpMatrix24 = null;
	private float[] mTextureObjectLocalMatrix = null;	// Локальная матрица для отображения текстурок иконки

	private TextureShaderProgram mShader = null;
	private TextureMirrorShaderProgram mMirrorShader = null;
	private AlphaTextureShaderProgram mAlphaTextureShaderProgram = null;

	private VertexArray mVertexArray = null;
	private VertexArray mMirrorVertexArray = null;
	private VertexArray mDefaultVertexArray = null;
	private VertexArray mTextureObjectVertexArray = null;	// используем для отображения текстурок иконки
	private ValueAnimator mAnimator;

	/**
	 * The shared 24-float scratch array receives every quad before it goes into a VertexArray.
	 * Shaders are supplied later by prepareForRender.
	 */
	public GLPuzzleIcon(IIconView iconView)
	{
		mIconView = iconView;

		mTmpMatrix16 = new float[16];
		mTmpMatrix24 = new float[24];
		mTextureObjectLocalMatrix = new float[16];

		mVertexArray = new VertexArray(mTmpMatrix24);
		mMirrorVertexArray = new VertexArray(mTmpMatrix24);
		mDefaultVertexArray = new VertexArray(mTmpMatrix24);
		mTextureObjectVertexArray = new VertexArray();
	}
	
	/**
	 * Must run before setMaskTextureObject, which reads mRotatedIcon to decide whether the rotate
	 * medal joins the animation chain.
	 */
	public void setMaxAchivedLevel(DifficultyLevel max, boolean rotated, boolean isHaveChangeMaskAnimation)
	{
		if (!mIconView.isHaveChangeMaskAnimation())
		{
			mIsNeedAnimation = false;
		}

		mDifficultLevel = max;
		mRotatedIcon = rotated;
	}
	
	/**
	 * Runs under the same lock as draw, so a frame never sees half-cleared state. Resetting the
	 * fade to 1 brings the default texture back in front until a new icon loads.
	 */
	public void clearTextrure()
	{
		
		synchronized(lock)
		{
			mPuzzleLoadAlphaReversed = 1.0f;
			mTextureObject = null;

			mAnimationTextureGlow = null;
			mAnimationRotatePuzzle = null;			
			mAnimationDificultPuzzle = null;
			mDefaultTexture = null;

			mIsNeedAnimation = false;
		}
	}
		
	/**
	 * draw does nothing until this has supplied the default and mirror shaders.
	 */
	public void prepareForRender(TextureShaderProgram defaultShader, 
			TextureMirrorShaderProgram mirrorShader, 
			AlphaTextureShaderProgram alphaShader)
	{
		mShader = defaultShader;
		mMirrorShader = mirrorShader;
		mAlphaTextureShaderProgram = alphaShader;

		if (mVertexArray == null && mDefaultTexture != null)
		{
			setupDefaultVertexs();
			setupVertexs();
		}
	}

	public void setHasDescriptionTextureObject(TextureObject hasDescriptionObject)
	{
		mHasDescriptionTextureObject = hasDescriptionObject;
	}
	
	public void setDiffTextureObjects(ArrayList<TextureObject> diffObjects)
	{
		mDiffIconsObjects = diffObjects;
	}
	
	public void setDefaultGlowObject(TextureObject glowObject)
	{
		mGlowTexture = glowObject;
	}
	
	/**
	 * The default quad depends only on this texture's size, so it is rebuilt right away.
	 */
	public void setDefaultTextureObject(TextureObject textureObject)
	{
		
		mDefaultTexture = textureObject;
		setupDefaultVertexs();
	}
	
	/**
	 * Starts the medal sequence. The glow runs first; with a rotated icon it hands over to the
	 * rotate medal, which then hands over to the difficulty medal. Otherwise the rotate animation
	 * is marked finished, so drawGlowAnimation goes straight from glow to difficulty.
	 */
	public void setMaskTextureObject(TextureObject textureObject)
	{
		mMaskTextureObject = textureObject;
		mAnimationTextureGlow = new GLMedalAnimation();
		mAnimationRotatePuzzle = new GLMedalAnimation();			
		mAnimationDificultPuzzle = new GLMedalAnimation();	

		mAnimationTextureGlow.startAnimation();
		if (mRotatedIcon)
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
	 * A new fade starts only when none is running. The vertex buffers are rebuilt because
	 * getTextureObject may now return this texture.
	 */
	public void setTextureObject(TextureObject textureObject)
	{
		mTextureObject = textureObject;

		if(mAnimator == null)
			startAlphaAppearAnimation();

		setupVertexs();
	}
	
	/**
	 * ValueAnimator needs a Looper thread, so start is posted to the main looper while callers may
	 * be on another thread. The update listener writes mPuzzleLoadAlphaReversed, which is read
	 * during drawing. Clearing mAnimator on end lets the next setTextureObject start a new fade.
	 */
	private void startAlphaAppearAnimation()
	{
		mAnimator = ValueAnimator.ofFloat(1f, 0f);
		mAnimator.setInterpolator(new LinearInterpolator());
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator)
			{
				mPuzzleLoadAlphaReversed = (float)valueAnimator.getAnimatedValue();
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				super.onAnimationEnd(animation);
				mAnimator = null;
			}
		});
		mAnimator.setDuration(250);
		new Handler(Looper.getMainLooper()).post(() -> mAnimator.start());
	}

	public void checkTextureObject()
	{
		if (mTextureObject == null)
			prepareTexture();
	}
	
	/**
	 * While the glow animation is in its first phase the mask texture stands in for the icon, and
	 * the real texture is used after that.
	 */
	public TextureObject getTextureObject()
	{
		return (mMaskTextureObject != null && mAnimationTextureGlow != null && mAnimationTextureGlow.isFirstPhase()) ? mMaskTextureObject : mTextureObject;
	}
	
	public void updateVertexArrayByObjectMatrix(TextureObject object, GLMedalAnimation animObj)
	{
		updateVertexArrayByObjectMatrix(object, animObj.getVertexArray());
	}

	/**
	 * Fits a quad to the texture's aspect ratio and sets its texture coordinates to the used part
	 * of a power-of-two texture. For example, a 300x200 texture rounds up to 512x256, giving u up
	 * to 300/512 ≈ 0.586 and v up to 200/256 ≈ 0.781. Half-width is the thumb half-height times
	 * 1.5. Null input leaves the buffer unchanged.
	 */
	public void updateVertexArrayByObjectMatrix(TextureObject object, VertexArray vertexs)
	{
		if (object == null)
			return;

		int powTo2x = 1;
		int powTo2y = 1;
		int textureObjectWidth = object.getWidth();
		int textureObjectHeight = object.getHeight();
		while (powTo2x < textureObjectWidth) 
			powTo2x <<= 1;
		while (powTo2y < textureObjectHeight) 
			powTo2y <<= 1;

		float width = CarouselSettings.getThumbHalfHeight() * ((float)textureObjectWidth / (float)textureObjectHeight);

		initPuzzleIconMatrix(width, ((float)textureObjectWidth / (float)powTo2x), ((float)textureObjectHeight / (float)powTo2y), mTmpMatrix24);
		vertexs.updateBuffer(mTmpMatrix24);		
	}
	
	/**
	 * Texture coordinates come from the ratio of getWidth to getBitmapWidth (and the same for
	 * height), so the quad samples only the part of the texture that holds the image.
	 */
	public void setupDefaultVertexs()
	{
		if (mDefaultTexture == null)
			return;
		
		int textureWidht = mDefaultTexture.getWidth();
		int textureHeight = mDefaultTexture.getHeight();
		
		float globalTextureScaleX = ((float)textureWidht / (float)mDefaultTexture.getBitmapWidth());
		float globalTextureScaleY = ((float)textureHeight/ (float)mDefaultTexture.getBitmapHeight());
		
		float width = CarouselSettings.getThumbHalfHeight() * ((float)textureWidht / (float)textureHeight);
		
		initPuzzleIconMatrix(width, globalTextureScaleX, globalTextureScaleY, mTmpMatrix24);
		mDefaultVertexArray.updateBuffer(mTmpMatrix24);
	}
		
	/**
	 * Builds both the front quad and the reflection quad from the same width and texture scales,
	 * so the mirror always matches the current icon.
	 */
	public void setupVertexs()
	{
		TextureObject curTextureObject = getTextureObject();
		if (curTextureObject == null)
			return;

		int textureObjectWidth = curTextureObject.getWidth();
		int textureObjectHeight = curTextureObject.getHeight();

		float globalTextureScaleX = ((float)textureObjectWidth / (float)curTextureObject.getBitmapWidth());
		float globalTextureScaleY = ((float)textureObjectHeight / (float)curTextureObject.getBitmapHeight());

		float width = CarouselSettings.getThumbHalfHeight() * ((float)textureObjectWidth / (float)textureObjectHeight);
		initPuzzleIconMatrix(width, globalTextureScaleX, globalTextureScaleY ,mTmpMatrix24);
		mVertexArray.updateBuffer(mTmpMatrix24);

		initMirrorIconMatrix(width, globalTextureScaleX, globalTextureScaleY, mTmpMatrix24);
		mMirrorVertexArray.updateBuffer(mTmpMatrix24);
	}
		
	/**
	 * Produces the reflection quad. It spans from just below the carousel bottom down by one thumb
	 * height. v is flipped: the upper edge samples scaleY and the lower edge samples 0, so the
	 * image appears upside down. The -0.02 delta shifts both y and v.
	 */
	private void initMirrorIconMatrix(float width, float globalTextureScaleX, float globalTextureScaleY, float[] instMatrix)
	{
		float delta = -0.02f;
		float height = CarouselSettings.getThumbHeight();
		float bottom = CarouselSettings.getCarouselBottom();

		instMatrix[0] = width;				instMatrix[1] = bottom + delta;							instMatrix[2] = globalTextureScaleX;		instMatrix[3] = globalTextureScaleY + delta;
		instMatrix[4] = -width;				instMatrix[5] = bottom - height + delta;				instMatrix[6] = 0;							instMatrix[7] = delta;
		instMatrix[8] = width; 				instMatrix[9] = bottom - height + delta;				instMatrix[10] = globalTextureScaleX;		instMatrix[11] = delta; 

		instMatrix[12] = width;				instMatrix[13] = bottom + delta;							instMatrix[14] = globalTextureScaleX;		instMatrix[15] = globalTextureScaleY + delta;
		instMatrix[16] = -width;			instMatrix[17] = bottom + delta;						instMatrix[18] = 0;							instMatrix[19] = globalTextureScaleY + delta;
		instMatrix[20] = -width;			instMatrix[21] = bottom - height + delta;				instMatrix[22] = 0;							instMatrix[23] = delta; 
		
	}
	
	/**
	 * Two triangles, (0,1,2) and (3,4,5), cover x in [-width, width] and y in [bottom, top]. v
	 * runs from 0 at the top to globalTextureScaleY at the bottom.
	 */
	private void initPuzzleIconMatrix(float width, float globalTextureScaleX, float globalTextureScaleY, float[] instMatrix)
	{
		float top = CarouselSettings.getCarouselTop();
		float bottom = CarouselSettings.getCarouselBottom();
		
		instMatrix[0] = width;				instMatrix[1] = top;						instMatrix[2] = globalTextureScaleX;		instMatrix[3] = 0;
		instMatrix[4] = -width;				instMatrix[5] = bottom;						instMatrix[6] = 0;							instMatrix[7] = globalTextureScaleY;
		instMatrix[8] = width; 				instMatrix[9] = bottom;						instMatrix[10] = globalTextureScaleX;		instMatrix[11] = globalTextureScaleY; 

		instMatrix[12] = width;				instMatrix[13] = top;						instMatrix[14] = globalTextureScaleX;		instMatrix[15] = 0;
		instMatrix[16] = -width;			instMatrix[17] = top;						instMatrix[18] = 0;							instMatrix[19] = 0;
		instMatrix[20] = -width;			instMatrix[21] = bottom;						instMatrix[22] = 0;							instMatrix[23] = globalTextureScaleY;
		
	}
	
	// Возвращаем значение, которое и будет вставлено как INDEX_DIFFICULT однин в однин
	public int getDiffIndex()
	{
		// Any level without a case, and a null level, falls back to DIFFICULTY_INDEX_35. No level
		// maps to DIFFICULTY_INDEX_ROTATE.
		if (mDifficultLevel != null)
		{
			switch (mDifficultLevel)
			{
			case BEGINNER: return DIFFICULTY_INDEX_35;
			case ADVANCED: return DIFFICULTY_INDEX_70;
			case PROFESSIONAL: return DIFFICULTY_INDEX_140;
			case MASTER: return DIFFICULTY_INDEX_280;
			case GRANDMASTER: return DIFFICULTY_INDEX_630;
			case KID: return DIFFICULTY_INDEX_12;
			}
		}
		
		return DIFFICULTY_INDEX_35;
	}	
	
	/**
	 * Works on a copy of the given matrix, so the translate and scale here leave the caller's
	 * matrix unchanged. The quad is rebuilt for this texture, and the next drawIcon is flagged to
	 * rebuild the icon's own buffers.
	 */
	private void drawTextureObject(float[] instMatrix, float x, float y, float scale, TextureObject texture)
	{
		System.arraycopy(instMatrix, 0, mTextureObjectLocalMatrix, 0, instMatrix.length);
		Matrix.translateM(mTextureObjectLocalMatrix, 0, x, y, CarouselSettings.DELTA_MEDAL_ITEM_Z_OFFSET);
		Matrix.scaleM(mTextureObjectLocalMatrix, 0,  scale, scale, 1f);	

		updateVertexArrayByObjectMatrix(texture, mTextureObjectVertexArray);
		mTextureObjectVertexArray.setVertexAttribPointer(0, mAlphaTextureShaderProgram.getPositionAttributeLocation(), POSITION_COMPONENT_COUNT, STRIDE);
		mTextureObjectVertexArray.setVertexAttribPointer(POSITION_COMPONENT_COUNT, mAlphaTextureShaderProgram.getTextureCoordinatesAttributeLocation(),TEXTURE_COORDINATES_COMPONENT_COUNT, STRIDE);
		mAlphaTextureShaderProgram.useProgram();
		mAlphaTextureShaderProgram.setUniforms(mTextureObjectLocalMatrix, texture, mBright, mListAlpha);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);	

		mNeedUpdateVerticles = true;
	}
	
	/**
	 * Draw order: default texture, loaded icon, reflection, medals, description badge. Medals and
	 * badge reuse mTmpMatrix16, which holds projection × instMatrix here, so they must come after
	 * the multiplyMM. Nothing beyond the default texture is drawn until both the icon texture and
	 * the medal textures are present.
	 */
	public void drawIcon(float[] projectionMatrix, float[] instMatrix)
	{
		if (mNeedUpdateVerticles)
		{
			setupVertexs();
			mNeedUpdateVerticles = false;
		}
		
		// Draw the puzzle icon
		TextureObject curTextureObject = getTextureObject();
		
		if (mDefaultTexture == null)
			return;
		
		// The default texture is drawn only while the fade is still running or no icon is loaded.
		// It is pushed 0.01 back in z so the icon lies in front of it, and the translate is undone
		// afterwards because instMatrix is the shared mResultMat.
		if (mPuzzleLoadAlphaReversed != 0.0f || curTextureObject == null)
		{
			mDefaultVertexArray.setVertexAttribPointer(0, mShader.getPositionAttributeLocation(), POSITION_COMPONENT_COUNT, STRIDE);
			mDefaultVertexArray.setVertexAttribPointer(POSITION_COMPONENT_COUNT,mShader.getTextureCoordinatesAttributeLocation(),TEXTURE_COORDINATES_COMPONENT_COUNT, STRIDE);
			Matrix.translateM(instMatrix, 0, 0, 0, -0.01f);					
			Matrix.multiplyMM(mTmpMatrix16, 0, projectionMatrix, 0, instMatrix, 0);
			mShader.useProgram();
			mShader.setUniforms(mTmpMatrix16, mDefaultTexture, mBright, Math.max(mListAlpha, 0.f));
			GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);	
			Matrix.translateM(instMatrix, 0, 0, 0, 0.01f);
		}

		if (curTextureObject != null && mDiffIconsObjects != null)
		{
			mVertexArray.setVertexAttribPointer(0, mShader.getPositionAttributeLocation(), POSITION_COMPONENT_COUNT, STRIDE);
			mVertexArray.setVertexAttribPointer(POSITION_COMPONENT_COUNT,mShader.getTextureCoordinatesAttributeLocation(),TEXTURE_COORDINATES_COMPONENT_COUNT, STRIDE);	
			Matrix.multiplyMM(mTmpMatrix16, 0, projectionMatrix, 0, instMatrix, 0);
			mShader.useProgram();
			// Fade example: with list alpha 1 and the fade at 0.4, the icon is drawn at alpha 0.6
			// over the fully opaque default.
			mShader.setUniforms(mTmpMatrix16, curTextureObject, mBright, Math.max(mListAlpha - mPuzzleLoadAlphaReversed, 0.f));
			GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

			// Calculate mirror projection to get reflected mirror
			mMirrorVertexArray.setVertexAttribPointer(0, mMirrorShader.getPositionAttributeLocation(), POSITION_COMPONENT_COUNT, STRIDE);
			mMirrorVertexArray.setVertexAttribPointer(POSITION_COMPONENT_COUNT,mMirrorShader.getTextureCoordinatesAttributeLocation(),TEXTURE_COORDINATES_COMPONENT_COUNT, STRIDE);	
			mMirrorShader.useProgram();
			mMirrorShader.setUniforms(mTmpMatrix16, curTextureObject, Math.max(mListAlpha, 0f));
			GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);			

			// Draw medals
			drawMedals();	

			// The badge appears for VIP puzzles, or when the description has text for the current
			// locale.
			boolean isHasDescription = mIconView != null && mIconView instanceof IconView && ((IconView) mIconView).getNorsaTia().getDescription() != null;
			boolean isVip = mIconView != null && mIconView.isVipPuzzle();
			if (isHasDescription || isVip)
			{
				LocalizedName loc = ((IconView) mIconView).getNorsaTia().getLocalizedDescription();
				if (isVip || (loc != null && loc.hasCurrentLocale()))
					drawTextureObject(mTmpMatrix16, CarouselSettings.DELTA_DESCRIPTION_BUTTON_X, CarouselSettings.DELTA_DESCRIPTION_BUTTON_Y , 0.3f, mHasDescriptionTextureObject);
			}
		}	
	}
	
	/**
	 * Advances one stage per frame. Each GLMedalAnimation is configured on its first frame
	 * (isAnimationInit false) and then drawn. After the rotate medal ends it is still drawn next
	 * to the difficulty medal, because of setNeedToDrawAfterAnimation.
	 */
	private void drawGlowAnimation()
	{
		if (mDifficultLevel == null || mAnimationTextureGlow == null)
			return;
		
		if (!mAnimationTextureGlow.isAnimationEnded())
		{					
			if (mAnimationTextureGlow.isAnimationInit())
				mAnimationTextureGlow.draw(mTmpMatrix16, mBright, Math.max(mListAlpha, 0.f));
			else
			{
				updateVertexArrayByObjectMatrix(mGlowTexture, mAnimationTextureGlow);
				mAnimationTextureGlow.setShaderProgramm(mAlphaTextureShaderProgram);				
				mAnimationTextureGlow.setTextureObject(mGlowTexture);
				mAnimationTextureGlow.setInitScale(GLOW_SCALE, GLOW_SCALE, GLOW_SCALE);
				mAnimationTextureGlow.setAnimationTime(0.3f);
				mAnimationTextureGlow.draw(mTmpMatrix16, mBright, Math.max(mListAlpha, 0.f));
				
			}			

			// This check sits inside the not-yet-ended branch, so the broadcast goes out only on
			// the frame the glow finishes.
			if (mAnimationTextureGlow.isAnimationEnded())
			{
				Intent glowAnimationEnd = new Intent("com.zaldaren.mpuzzle.action.GLOW_ANIMATION_END");
				glowAnimationEnd.putExtra("com.zaldaren.mpuzzle.extra.ID", "");
				BroadcastManager.getInstance().sendBroadcastIntent(glowAnimationEnd);
			}			
		}
		else
		{
			if (mAnimationRotatePuzzle == null)
				return;

			if (!mAnimationRotatePuzzle.isAnimationEnded())
			{
				if (mAnimationRotatePuzzle.isAnimationInit())
					mAnimationRotatePuzzle.draw(mTmpMatrix16, mBright, Math.max(mListAlpha, 0.f));				
				else
				{
					updateVertexArrayByObjectMatrix(mDiffIconsObjects.get(DIFFICULTY_INDEX_ROTATE), mAnimationRotatePuzzle);				
					mAnimationRotatePuzzle.setShaderProgramm(mAlphaTextureShaderProgram);
					mAnimationRotatePuzzle.setTextureObject(mDiffIconsObjects.get(DIFFICULTY_INDEX_ROTATE));
					mAnimationRotatePuzzle.setInitScale(ROTATE_INIT_SCALE, ROTATE_MIDDLE_SCALE, ROTATE_FINISH_SCALE);
					mAnimationRotatePuzzle.setTranslate(CarouselSettings.MEDAL_OFFSET_X_SMALL_ICON_ROTATE, CarouselSettings.MEDAL_OFFSET_Y, CarouselSettings.DELTA_MEDAL_ITEM_Z_OFFSET);
					mAnimationRotatePuzzle.setAnimationTime(0.15f);
					mAnimationRotatePuzzle.setNeedToDrawAfterAnimation(true);
					mAnimationRotatePuzzle.setOnlyFadeoutAlphaAnimation(true);					
					mAnimationRotatePuzzle.draw(mTmpMatrix16, mBright, Math.max(mListAlpha, 0.f));
				}	
			}
			else
			{
				if (mAnimationDificultPuzzle == null)
					return;
				
				// Keeps the finished rotate medal visible while the difficulty medal animates or
				// stays on screen.
				if (mAnimationRotatePuzzle.isNeedToDrawAfterAnimation() && mAnimationRotatePuzzle.isAnimationEnded())
					mAnimationRotatePuzzle.draw(mTmpMatrix16, mBright, Math.max(mListAlpha, 0.f));
						
				if (!mAnimationDificultPuzzle.isAnimationEnded())
				{
					if (mAnimationDificultPuzzle.isAnimationInit())
						mAnimationDificultPuzzle.draw(mTmpMatrix16, mBright, Math.max(mListAlpha, 0.f));				
					else
					{
						updateVertexArrayByObjectMatrix(mDiffIconsObjects.get(getDiffIndex()), mAnimationDificultPuzzle);
						mAnimationDificultPuzzle.setShaderProgramm(mAlphaTextureShaderProgram);
						mAnimationDificultPuzzle.setTextureObject(mDiffIconsObjects.get(getDiffIndex()));
						mAnimationDificultPuzzle.setInitScale(DIFFICULT_INIT_SCALE, DIFFICULT_MIDDLE_SCALE, DIFFICULT_FINISH_SCALE);
						mAnimationDificultPuzzle.setAnimationTime(0.15f);
						// A rotated icon shows two medals, so the difficulty medal moves to a
						// different x and z offset to sit beside the rotate medal.
						if (mRotatedIcon)
							mAnimationDificultPuzzle.setTranslate(CarouselSettings.MEDAL_OFFSET_X_BIG_ICON_ROTATE, CarouselSettings.MEDAL_OFFSET_Y, CarouselSettings.DELTA_ROTATE_MEDAL_Z_OFFSET);
						else						
							mAnimationDificultPuzzle.setTranslate(CarouselSettings.MEDAL_OFFSET_X_BIG_ICON, CarouselSettings.MEDAL_OFFSET_Y, CarouselSettings.DELTA_MEDAL_ITEM_Z_OFFSET);
						mAnimationDificultPuzzle.setNeedToDrawAfterAnimation(true);
						mAnimationDificultPuzzle.setOnlyFadeoutAlphaAnimation(true);						
						mAnimationDificultPuzzle.draw(mTmpMatrix16, mBright, Math.max(mListAlpha, 0.f));
					}	
				}
				else if (mAnimationDificultPuzzle.isNeedToDrawAfterAnimation() && mAnimationDificultPuzzle.isAnimationEnded())
					mAnimationDificultPuzzle.draw(mTmpMatrix16, mBright, Math.max(mListAlpha, 0.f));
			}
						
		}			
	}
	
	/**
	 * Used when no medal animation is pending. Medals are created on demand, since clearTextrure
	 * drops them, and they fade in together with the icon. Nothing is drawn while the default
	 * texture is still the current one.
	 */
	private void drawStaticMedals()
	{
		TextureObject curTextureObject = getTextureObject();
		if (curTextureObject == null || mDiffIconsObjects == null)
			return;
		
		if (curTextureObject == mDefaultTexture)
			return;
				
		if (mAnimationRotatePuzzle == null)
		{					
			mAnimationRotatePuzzle = new GLMedalAnimation();
			updateVertexArrayByObjectMatrix(mDiffIconsObjects.get(DIFFICULTY_INDEX_ROTATE), mAnimationRotatePuzzle);				
			mAnimationRotatePuzzle.setShaderProgramm(mAlphaTextureShaderProgram);
			mAnimationRotatePuzzle.setTextureObject(mDiffIconsObjects.get(DIFFICULTY_INDEX_ROTATE));
			mAnimationRotatePuzzle.setInitScale(ROTATE_INIT_SCALE, ROTATE_MIDDLE_SCALE, ROTATE_FINISH_SCALE);
			mAnimationRotatePuzzle.setTranslate(CarouselSettings.MEDAL_OFFSET_X_SMALL_ICON_ROTATE, CarouselSettings.MEDAL_OFFSET_Y, CarouselSettings.DELTA_MEDAL_ITEM_Z_OFFSET);
			mAnimationRotatePuzzle.setAnimationTime(0.15f);
		}
		
		if (mAnimationDificultPuzzle == null)
		{
			mAnimationDificultPuzzle = new GLMedalAnimation();
			updateVertexArrayByObjectMatrix(mDiffIconsObjects.get(getDiffIndex()), mAnimationDificultPuzzle);
			mAnimationDificultPuzzle.setShaderProgramm(mAlphaTextureShaderProgram);
			mAnimationDificultPuzzle.setTextureObject(mDiffIconsObjects.get(getDiffIndex()));
			mAnimationDificultPuzzle.setInitScale(DIFFICULT_INIT_SCALE, DIFFICULT_MIDDLE_SCALE, DIFFICULT_FINISH_SCALE);
			mAnimationDificultPuzzle.setAnimationTime(0.15f);
			if (mRotatedIcon)
				mAnimationDificultPuzzle.setTranslate(CarouselSettings.MEDAL_OFFSET_X_BIG_ICON_ROTATE, CarouselSettings.MEDAL_OFFSET_Y, CarouselSettings.DELTA_ROTATE_MEDAL_Z_OFFSET);
			else						
				mAnimationDificultPuzzle.setTranslate(CarouselSettings.MEDAL_OFFSET_X_BIG_ICON, CarouselSettings.MEDAL_OFFSET_Y, CarouselSettings.DELTA_MEDAL_ITEM_Z_OFFSET);
			mAnimationDificultPuzzle.setNeedToDrawAfterAnimation(true);
		}
		
		if (mRotatedIcon)
			mAnimationRotatePuzzle.draw(mTmpMatrix16, mBright, Math.max(mListAlpha - mPuzzleLoadAlphaReversed, 0.f));
		mAnimationDificultPuzzle.draw(mTmpMatrix16, mBright, Math.max(mListAlpha - mPuzzleLoadAlphaReversed, 0.f));		
	}
	
	/**
	 * mIsNeedAnimation is set by setMaskTextureObject and cleared by clearTextrure or by
	 * setMaxAchivedLevel when the view has no mask-change animation.
	 */
	private void drawMedals()
	{
		if (mIsNeedAnimation)
			drawGlowAnimation();
		else
		{
			if (mDifficultLevel != null)
				drawStaticMedals();
		}
	}
	
	// Rotates the icon around its vertical axis, shifting it so the turned edge stays in place
	public float[] getRotateMat(float[] viewMatrix)
	{
		// Result = view × translate × rotateY(mDeg). For mDeg = 30 and icon width W, cos ≈ 0.866
		// and sin = 0.5, so x shifts by -(W/2)(0.134) ≈ -0.067W and z by -0.25W. multiplyMM is
		// given clones because its output must not overlap its inputs.
		double degInRad = mDeg * Math.PI / 180.0;
		float sinus = (float) Math.sin(degInRad);
		float cosinus = (float) Math.cos(degInRad);
		float viewportWidth = getGLWidth();
		float popolam = viewportWidth / 2f;
		float offsetByX = popolam * (1 - cosinus) * Math.signum(-mDeg); 
		
		Matrix.setIdentityM(mResultMat, 0);
		Matrix.setIdentityM(mTmpMatrix16, 0);

		Matrix.translateM(mTmpMatrix16, 0, offsetByX, CarouselSettings.getFrameBottomOffset(), -Math.abs(sinus * popolam));
		Matrix.multiplyMM(mResultMat, 0, mResultMat.clone(), 0, mTmpMatrix16, 0);
		Matrix.setIdentityM(mTmpMatrix16, 0);
		Matrix.rotateM(mTmpMatrix16, 0, mDeg, 0, 1, 0);
		Matrix.multiplyMM(mResultMat, 0, mResultMat.clone(), 0, mTmpMatrix16, 0);
		Matrix.multiplyMM(mResultMat, 0, viewMatrix, 0, mResultMat.clone(), 0);		

		return mResultMat;
	}

	/**
	 * Holds the lock so clearTextrure cannot run in the middle of a frame.
	 */
	public void draw(float[] projectionMatrix, float[] viewMatrix)
	{
		synchronized(lock)
		{
			if (mShader == null || mVertexArray == null || mMirrorShader == null || !mVisible)
				return;
			
			drawIcon(projectionMatrix, getRotateMat(viewMatrix));
		}
	}

	/**
	 * run builds the mask and icon bitmaps and leaves them in the preload fields. loadTexture then
	 * turns them into texture IDs and installs them. If conversion throws, the preload fields and
	 * the pending flag stay as they were.
	 */
	public class LoadTexturesTask implements Runnable
	{
		private TextureObject mPreloadIconObject = null;
		private TextureObject mPreloadMaskObject = null;
		
		public void loadTexture()
		{
			if (mPreloadIconObject == null)
				return;

			try
			{
				mPreloadIconObject.convertBitmapToTextureId();
				setTextureObject(mPreloadIconObject);
				if (mPreloadMaskObject != null)
				{
					mPreloadMaskObject.convertBitmapToTextureId();
					setMaskTextureObject(mPreloadMaskObject);
				}
				mPreloadMaskObject = null;
				mPreloadIconObject = null;
				mTextureLoadBegin = false;
			} 
			catch (Exception e)
			{
				FabricUtils.logException(e);
				Log.e("GLPuzzleIcon", e.toString());
			}
		}
		
		/**
		 * Builds the icon bitmap, rounds its corners with a 6 dp radius, and applies the rounded
		 * mask when one exists. The size before the OpenGL conversion is passed along with the
		 * converted bitmap. On any exception the error is logged and null is returned.
		 */
		public TextureObject getIconTextureObject(boolean isMask)
		{
			TextureObject bitmapTexObj = null;
			try
			{
				Bitmap bitmap = mIconView.createIconBitmap();
				Bitmap mask = mIconView.createMaskBitmap(mIconView.getMaskKey(isMask));
				bitmap = getRoundedCornerBitmap(bitmap, ViewUtils.dpToPx(ResUtils.getInstance().getResources(), 6));
				if (mask != null)
				{
					Bitmap maskRounded = getRoundedCornerBitmap(mask, ViewUtils.dpToPx(ResUtils.getInstance().getResources(), 6));
					bitmap = OpenGLUtils.createMaskedBitmap(bitmap, maskRounded);				
					maskRounded.recycle();
				}
				int bitmapWidth = bitmap.getWidth();
				int bitmapHeight = bitmap.getHeight();

				Bitmap openglBitmap = OpenGLUtils.checkBitmapSupport(bitmap);

				Bitmap checkedOpenGLBitmap = OpenGLUtils.addOpenGLSupportForBitmap(openglBitmap);
				openglBitmap.recycle();

				bitmapTexObj = new TextureObject(checkedOpenGLBitmap, bitmapWidth, bitmapHeight);
		    } 
			catch (Exception e)
			{
				FabricUtils.logException(e);
				Logger.e(e);
				
			} 
			return bitmapTexObj;
		}
		
		/**
		 * Draws an opaque rounded rectangle, then uses it as a DST_IN source over a copy of the
		 * input. This keeps input pixels only inside the rounded shape. The input bitmap is
		 * recycled, so callers must use the returned bitmap instead.
		 */
		public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) 
		{
		    int w = bitmap.getWidth();
		    int h = bitmap.getHeight();
	
		    Bitmap roundedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(roundedBitmap);
	
		    int color = 0xffff0000;
		    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		    paint.setColor(color);
		    RectF rectF = new RectF(0, 0, w, h);
	
		    canvas.drawRoundRect(rectF, pixels, pixels, paint);
	
		    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	
		    Bitmap dstbitmap = bitmap;
		    Bitmap mutableBitmap = Bitmap.createBitmap(dstbitmap.getWidth(), dstbitmap.getHeight(), Bitmap.Config.ARGB_8888);
		    Canvas tempCanvas = new Canvas(mutableBitmap);
		    tempCanvas.drawBitmap(dstbitmap, 0, 0, null);
		    tempCanvas.drawBitmap(roundedBitmap, 0, 0, paint);
		    bitmap.recycle();
		    roundedBitmap.recycle();
		    return mutableBitmap;
		}
		
		/**
		 * The unmask sound plays when the mask bitmap is built, before the icon is loaded. A
		 * failed icon build clears the pending flag so prepareTexture can retry.
		 */
		public void run()
		{	
			if (mIconView.isHaveChangeMaskAnimation())
			{
				mPreloadMaskObject = getIconTextureObject(true);
				MusicManager.playSound(R.raw.puzzle_selector_unmask_puzzle);
			}

			mPreloadIconObject = getIconTextureObject(false);
			if (mPreloadIconObject == null)
				mTextureLoadBegin = false;

			CarouselTextureLoader.removePuzzleThread(this);
			
		}
	}
	
	public void prepareTexture()
	{
		// mTextureLoadBegin keeps a second task from being queued for this icon. It is cleared
		// after a successful loadTexture, or when building the icon bitmap fails.
		if (CarouselTextureLoader.isPuzzleDownloaderHavePlace() && !mTextureLoadBegin)
		{
			CarouselTextureLoader.addPuzzleThread(new LoadTexturesTask());
			mTextureLoadBegin = true;
		}
	}
	
	/**
	 * Width of the icon in GL units: the default texture's aspect ratio times the thumb height. It
	 * is 0 until a default texture is set.
	 */
	public float getGLWidth()
	{
		if (mDefaultTexture == null)
			return 0;
		else
			return ((float)mDefaultTexture.getWidth() / (float)mDefaultTexture.getHeight()) * CarouselSettings.getThumbHeight();
	}
	
	/**
	 * Jumps straight to the angle, with no easing from onUpdate.
	 */
	public void setHardDeg(float degress)
	{
		mTargetDeg = degress;
		mDeg = degress;
	}
	
	public void setTargetDeg(float degress)
	{
		mTargetDeg = degress;
	}
	
	public IIconView getIconView()
	{
		return mIconView;
	}
	
	/**
	 * Brightness and alpha are clamped to [0, 1] before they reach the shaders.
	 */
	public void setBright(float bright)
	{
		mBright = Math.min(1, Math.max(0, bright));
	}
	
	public void setAlpha(float alpha)
	{
		mListAlpha = Math.min(1, Math.max(0, alpha));
	}
	
	/**
	 * Moves mDeg toward mTargetDeg by at most velocity × dt, without overshooting. For example,
	 * from 0 toward 10 with a step of 4, the angle goes 4, 8, then 10.
	 */
	public void onUpdate(float dt)
	{
		if (mTargetDeg > mDeg)
			mDeg += Math.min(mTargetDeg - mDeg, CarouselSettings.getDegressVelocity() * dt);
		if (mTargetDeg < mDeg)
			mDeg -= Math.min(mDeg - mTargetDeg, dt * CarouselSettings.getDegressVelocity());
	}
}
