/*
 * Draws one textured quad of a carousel with OpenGL ES 2.0, using a default texture until the
 * view's bitmap has become a texture of its own. Loading has two steps: prepareTexture queues a
 * LoadTexturesTask, whose run builds a TextureObject from the view's bitmap without uploading it,
 * and loadTexture later uploads that object and swaps it in. Setting either texture rebuilds the
 * vertex data to fit its size. draw renders only after prepareForRender has supplied a shader and
 * vertices exist, and onUpdate moves the angle toward its target at a capped speed.
 */
package com.zaldaren.mpuzzle.android.opengl.feature;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.zaldaren.mpuzzle.android.opengl.feature.interfaces.IFeatureCaruselView;
import com.zaldaren.mpuzzle.android.opengl.feature.opengl.FeatureTextureFeatureShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;
import com.zaldaren.mpuzzle.android.opengl.utils.VertexArray;
import com.zaldaren.utils.opengl.OpenGLUtils;

public class GLFeatureRectangle {
	private static final int POSITION_COMPONENT_COUNT = 2;
	private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
	/**
	 * Each vertex holds 4 floats (x, y, s, t) of 4 bytes, so the stride is 16 bytes.
	 */
	private static final int STRIDE = (POSITION_COMPONENT_COUNT
			+ TEXTURE_COORDINATES_COMPONENT_COUNT)
			* 4;

	private FeatureTextureFeatureShaderProgram mShader;
	private VertexArray mVertexArray = null;
	private TextureObject mTextureObject = null;
	private TextureObject mDefaultTexture = null;

	private boolean mVisible = true;

	boolean mTextureLoadBegin = false;
	IFeatureCaruselView mIconView;
	float[] mResultMat = new float[16];

	/**
	 * Angle that onUpdate moves toward mTargetDeg.
	 */
	private float mDeg = 0;
	private float mCurrentDeg = -9.5f;
	private float mTargetDeg = 0;

	public GLFeatureRectangle(IFeatureCaruselView view) {
		mIconView = view;
	}

	public void checkTextureObject(){
		if (mTextureObject == null){
			prepareTexture();
		}
	}

	/**
	 * Nothing is drawn while the rectangle is hidden, has no shader from prepareForRender, or has
	 * no vertices yet.
	 */
	public void draw(float[] mWorldMatrix, float[] mViewMatrix) {
		if (mTextureObject == null){
			FeatureTextureLoader.loadCurrentTexture();
		}
		if (mShader != null && mVertexArray != null && mVisible) {
			drawIcon(mWorldMatrix, mViewMatrix);
		}
	}

	/**
	 * Both attributes read the same interleaved buffer: positions start at float 0 and texture
	 * coordinates at float 2, with a 16-byte stride. The alpha uniform is always 1 because max(1,
	 * 0) is 1. Six vertices make two triangles.
	 */
	public void drawIcon(float[] mWorldMatrix, float[] mViewMatrix) {
		float[] mResultMat = new float[16];
		mVertexArray.setVertexAttribPointer(0,
				mShader.getPositionAttributeLocation(),
				POSITION_COMPONENT_COUNT, STRIDE);

		mVertexArray.setVertexAttribPointer(
				POSITION_COMPONENT_COUNT,
				mShader.getTextureCoordinatesAttributeLocation(),
				TEXTURE_COORDINATES_COMPONENT_COUNT, STRIDE);

		// The product is world × view, with the world matrix as the left operand.
		Matrix.multiplyMM(mResultMat, 0, mWorldMatrix, 0, mViewMatrix, 0);
		// This may queue a load; until that load finishes, getTextureObject returns the default
		// texture.
		checkTextureObject();
		TextureObject textureObject = getTextureObject();
		mShader.useProgram();
		mShader.setUniforms(mResultMat, textureObject, Math.max(1.f, 0.f));
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	public IFeatureCaruselView getIconView() {
		return mIconView;
	}

	/**
	 * Returns null if neither texture has been set.
	 */
	public TextureObject getTextureObject() {
		return mTextureObject != null ? mTextureObject : mDefaultTexture;
	}

	/**
	 * Steps mDeg toward mTargetDeg by at most velocity × dt and never overshoots. For example,
	 * mDeg 0, target 10 and step 4 give 4, then 8, then 10.
	 */
	public void onUpdate(float dt) {
		if (mTargetDeg > mDeg) {
			mDeg += Math.min(mTargetDeg - mDeg,
					FeatureCarouselSizes.getDegressVelocity() * dt);
		}
		if (mTargetDeg < mDeg)
			mDeg -= Math.min(mDeg-mTargetDeg,
					FeatureCarouselSizes.getDegressVelocity() * dt);
	}

	/**
	 * Vertices are built here only when none exist and a default texture is present; the two
	 * texture setters also rebuild them.
	 */
	public void prepareForRender(FeatureTextureFeatureShaderProgram program) {
		mShader = program;
		if (mVertexArray == null && mDefaultTexture!=null) {
			setupVerticles();
		}
	}

	public void prepareTexture() {
		// mTextureLoadBegin stops a second task being queued; it is cleared after a
		// successful upload in loadTexture or when building the texture object fails.
		if (FeatureTextureLoader.isPuzzleDownloaderHavePlace()
				&& !mTextureLoadBegin) {
			if (mIconView.isBitmapReady()) {
				FeatureTextureLoader.addPuzzleThread(new LoadTexturesTask(this));
				mTextureLoadBegin = true;
			}
		}
	}

	public void setDefaultTextureObject(TextureObject defaultTexture) {
		mDefaultTexture = defaultTexture;
		setupVerticles();
	}

	/**
	 * Jumps straight to the angle, so onUpdate has nothing left to animate.
	 */
	public void setHardDeg(float degress) {
		mTargetDeg = degress;
		mDeg = degress;
	}

	public void setTargetDeg(float degress) {
		mTargetDeg = degress;
	}

	public void setTextureObject(TextureObject textureObject) {
		mTextureObject = textureObject;
		setupVerticles();
	}

	/**
	 * The width and height come from the texture object's stored size. Texture coordinates stop at
	 * that size divided by the next power of two. For a 300×200 texture, tw is 512 and th is 256,
	 * so sp ≈ 0.586 and tp ≈ 0.781. halfWidth is 1.5 × the thumb half height.
	 */
	public void setupVerticles() {
		TextureObject textureObject = getTextureObject();
		
		// If there is no texture at all, the previous vertex array is left unchanged.
		if (textureObject!=null) {
			int bmpWidth = textureObject.getWidth();
			int bmpHeight = textureObject.getHeight();
			int tw = 1;
			while (tw < bmpWidth)
				tw *= 2;
			int th = 1;
			while (th < bmpHeight)
				th *= 2;

			float sp = (float) bmpWidth / tw;
			float tp = (float) bmpHeight / th;

			float ratio = (float) bmpWidth / bmpHeight;

			float halfWidth = ratio * FeatureCarouselSizes.getThumbHalfHeight();

			// The first triangle is top-right, bottom-left, bottom-right; the second is top-right,
			// top-left, bottom-left. t = 0 is the top edge.
			float[] verticlesData = {
					// Order of coordinates: X, Y, S, T

					// Two triangles
					halfWidth, FeatureCarouselSizes.getCarouselTop(), sp,
					0,
					-halfWidth, FeatureCarouselSizes.getCarouselBottom(), 0,
					tp,
					halfWidth, FeatureCarouselSizes.getCarouselBottom(), sp,
					tp,
					halfWidth, FeatureCarouselSizes.getCarouselTop(), sp,
					0,
					-halfWidth, FeatureCarouselSizes.getCarouselTop(), 0,
					0,
					-halfWidth, FeatureCarouselSizes.getCarouselBottom(), 0,
					tp };

			mVertexArray = new VertexArray(verticlesData);
		}
	}

	/**
	 * run only builds the object; loadTexture must be called afterwards to do the GL upload.
	 */
	public static class LoadTexturesTask implements Runnable {
		
		final GLFeatureRectangle mRectangle;
		private TextureObject mPreloadIconObject;
		
		public LoadTexturesTask(GLFeatureRectangle rectangle){
			mRectangle = rectangle;
			mPreloadIconObject = null;
		}
		
		/**
		 * The bitmap's size is read before conversion and stored in the TextureObject, where
		 * setupVerticles uses it. On any exception the load flag is cleared and null is returned,
		 * so a later prepareTexture can queue the load again.
		 */
		public TextureObject getIconTextureObject(boolean forAlphaFiller) {
			// load from local bitmap
			TextureObject textureObject = null;
			Bitmap bmp;
			try {
				bmp = mRectangle.mIconView.getBitmap();
				int bitmapWidth = bmp.getWidth();
				int bitmapHeight = bmp.getHeight();
				Bitmap supportedBmp = OpenGLUtils.checkBitmapSupport(bmp);
				
				bmp = OpenGLUtils.addOpenGLSupportForBitmap(supportedBmp);
				supportedBmp.recycle();
				
				textureObject = new TextureObject(bmp, bitmapWidth, bitmapHeight);
				
			} catch (Exception e) {
				Log.e("Exception", e.toString());
				mRectangle.mTextureLoadBegin = false;
				return null;
			}
			return textureObject;
		}

		/**
		 * Does nothing until run has produced an object. If the upload throws, the object and the
		 * flag are both kept, so a later call can retry.
		 */
		public void loadTexture() {
			if (mPreloadIconObject != null){
				try {
					mPreloadIconObject.convertBitmapToTextureId();
					mRectangle.setTextureObject(mPreloadIconObject);
					mPreloadIconObject = null;
					mRectangle.mTextureLoadBegin = false;
				} catch (Exception e) {
				}
			}
		}

		@Override
		public void run() {
			mPreloadIconObject = getIconTextureObject(false); 
			FeatureTextureLoader.removePuzzleThread(this);
		}

	}

}
