/*
 * Runs an OpenGL carousel of feature thumbnails. Touch input goes through a GestureDetector and
 * becomes scroll changes on FeatureCarouselCamera, and each frame advances the scroll and then
 * draws the GLFeatureList. onCreate records the surface size and calls init, which builds the
 * default texture and shader program and sets GL state. setListPuzles wraps each view in a
 * GLFeatureRectangle, attaches that texture and program, and resets the selection to 0. mCurrent
 * is the selected index, and setCurrent keeps the list selection, the camera center and the item
 * angles in step with it.
 */
package com.zaldaren.mpuzzle.android.opengl.feature;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zaldaren.mpuzzle.android.opengl.feature.interfaces.IFeatureCaruselView;
import com.zaldaren.mpuzzle.android.opengl.feature.opengl.FeatureTextureFeatureShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.utils.GLRenderer;
import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;
import com.zaldaren.utils.opengl.OpenGLUtils;

import java.util.List;

public class FeatureCarouselRenderer extends GLRenderer implements GestureDetector.OnGestureListener,
		View.OnTouchListener {
	private Activity mContext = null;
	private int mHeight, mWidtht;
	private FeatureCarouselCamera mCamera = null;
	private FeatureTypeCarusel mTypeCarusel = FeatureTypeCarusel.FLAT;
	private Bitmap mDefaultTextureBitmap = null;
	private int mCurrent;
	private float mMoveNextTimer = 0;
	private List<IFeatureCaruselView> mAllPuzzles = null;
	private long mLocalLastTime = System.currentTimeMillis();
	private FeatureTextureFeatureShaderProgram mProgramm = null;
	private TextureObject mDefaultTextureObject = null;
	private float mTargetScroll = 0;
	private boolean mSmothScroll = false;
	private boolean mScrollBlock = false;
	private GestureDetector mGestureDetector = null;
	private GLFeatureList mList;

	public FeatureCarouselRenderer(Activity context, Bitmap defaultTextureBitmap) {
		mContext = context;
		mList = new GLFeatureList(context);
		mGestureDetector = new GestureDetector(context, this);
		mCamera = new FeatureCarouselCamera();
		mCamera.setTypeCarusel(mTypeCarusel);
		mDefaultTextureBitmap = defaultTextureBitmap;
	}

	public static float between(float min, float value, float max) {
		return Math.max(min, Math.min(value, max));
	}

	/**
	 * Converts a pixel distance to scene units using the camera's vertical range over the surface
	 * height. For example, a range of 2.5 with a height of 1000 turns 400 px into 1.0. mHeight is
	 * set only in onCreate.
	 */
	private float convertDistance(float value) {
		float range = mCamera.getTop() - mCamera.getBottom();
		return range * value / mHeight;
	}

	/**
	 * Uses the vertical scale for this axis too. Subtracting half the camera width measures from
	 * the center instead of the left edge.
	 */
	private float convertToInternalX(float value) {
		return convertDistance(value) - (mCamera.getRight() - mCamera.getLeft()) / 2;
	}

	/**
	 * Flips the sign because screen y grows downward while scene y grows upward, and centers the
	 * value on the middle of the range.
	 */
	private float convertToInternalY(float value) {
		return (mCamera.getTop() - mCamera.getBottom()) / 2 - convertDistance(value);
	}

	/**
	 * Items before the selection get 90 and items after it get -90. The selected item itself is
	 * left for initSelectDegress.
	 */
	private void initNotSelectDegress(int select) {
		int index = 0;
		while (index < select) {
			mList.get(index).setHardDeg(90);
			index++;
		}
		index = select + 1;
		while (index < mList.size()) {
			mList.get(index).setHardDeg(-90);
			index++;
		}
	}

	/**
	 * The list selection must be set first, because the camera reads it back from the list.
	 */
	private void initSelect(int select) {
		mList.setSelect(select);
		mCamera.setCenterThumb(mList.getSelect());
	}

	private void initSelectDegress(int select) {
		// GLFeatureList.get takes a modulo by the size, so an empty list would throw here.
		if (mList.size() > 0) {
			mList.get(select).setHardDeg(0);
		}
	}

	private void onDraw(float deltaTime) {
		mMoveNextTimer += deltaTime;
		// Auto-advance fires after more than five seconds without a call to setCurrent. Any
		// scrollTo resets the timer, because it calls setCurrent.
		if (mMoveNextTimer > 5.0f && mCamera.canScroll()) {
			setCurrent(mCurrent + 1);
			mMoveNextTimer = 0;
		}

		float[] viewMatrix = mCamera.applyScroll(deltaTime);

		if (mList != null && mList.size() > 0) {
			mList.onDraw(mCamera, viewMatrix, deltaTime);
		}
	}

	private void onUpdate(float deltaTime) {
		if (!mScrollBlock) {
			// Without a smooth-scroll target, the camera runs its own scroll update. With a
			// target, the scroll moves toward mTargetScroll by at most one step per frame.
			if (!mSmothScroll) {
				mCamera.updateScroll(deltaTime);
			} else {
				final float OldScroll = mCamera.getScroll();
				// The step is capped by clamping deltaTime to one second, so a long stall cannot
				// produce a large jump.
				float step = FeatureCarouselSizes.getScrollVelocity(mWidtht)
						* Math.min(deltaTime, 1.0f);
				float diff = mTargetScroll - OldScroll;

				// Moving by min(step, |diff|) in the direction of diff lands exactly on the target
				// instead of overshooting it.
				scrollTo(Math.min(step, Math.abs(diff)) * Math.signum(diff));

				// OldScroll is the value before this frame's move. Smooth mode therefore ends on
				// the frame after the target is reached.
				if (Float.compare(OldScroll, mTargetScroll) == 0) {
					mSmothScroll = false;
				}
			}
		}
	}

	/**
	 * The camera is reset before the angles and selection are set to index 0, so the camera
	 * centers on the new selection.
	 */
	private void reset() {
		mCamera.reset();
		mCurrent = 0;
		mTargetScroll = 0;
		initNotSelectDegress(0);
		initSelect(0);
		initSelectDegress(0);
		mScrollBlock = false;
	}

	private void resetList() {
		if (mList != null) {
			// Every rectangle gets the current default texture and shader program. This runs after
			// init and after a new list, since either one can replace them.
			for (GLFeatureRectangle d : mList) {
				d.setDefaultTextureObject(mDefaultTextureObject);
			}
			mList.setShaders(mProgramm);
		}
	}

	/**
	 * Despite the name, this scrolls by a relative amount. The selection then follows whichever
	 * thumb the camera reports as scrolled to.
	 */
	private void scrollTo(float position) {
		mCamera.scrollBy(position);
		setCurrent(mCamera.getScrolledThumb());
	}

	private void setCurrent(int current) {
		mMoveNextTimer = 0;
		if (mList.size() > 0) {
			if (mCurrent != current) {
				initSelect(current);
				initNotSelectDegress(current);

				// prevCurrent becomes the neighbor of the new selection on the side it came from.
				// For example, moving from 2 to 5 gives 4, and moving from 5 to 2 gives 3.
				int prevCurrent = mCurrent;
				if (mCurrent > current) {
					prevCurrent = current + 1;
				}

				if (mCurrent < current) {
					prevCurrent = current - 1;
				}

				// For types that do not derive angles from scroll, that neighbor is hard-set to 0
				// after initNotSelectDegress has set it to ±90.
				if (!mTypeCarusel.isDegreesCurrentFromScroll()) {
					initSelectDegress(prevCurrent);
				}

				mCurrent = current;
			}
		}
	}

	public GLFeatureRectangle getCurrentIcon() {
		// Out-of-range values of mCurrent wrap through GLFeatureList.get.
		return mList.get(mCurrent);
	}

	public Bitmap getDefaultTextureBitmap() {
		return mDefaultTextureBitmap;
	}

	public void init() {
		// The texture and program are built only when null, which is why resetSurface nulls them
		// to force a rebuild on a new context.
		if (mDefaultTextureObject == null) {
			Bitmap src = getDefaultTextureBitmap();
			src.setDensity(Bitmap.DENSITY_NONE);
			src = OpenGLUtils.checkBitmapSupport(src);
			// The size is read after checkBitmapSupport but before addOpenGLSupportForBitmap, so
			// TextureObject receives the dimensions from before the second conversion.
			int width = src.getWidth();
			int height = src.getHeight();
			src = OpenGLUtils.addOpenGLSupportForBitmap(src);
			mDefaultTextureObject = new TextureObject(src, width, height);
			try {
				mDefaultTextureObject.convertBitmapToTextureId();
			} catch (Exception ex) {
			}
		}

		if (mProgramm == null) {
			mProgramm = new FeatureTextureFeatureShaderProgram(mContext,
					FeatureTextureFeatureShaderProgram.getVertexShaderId(),
					FeatureTextureFeatureShaderProgram.getFragmentShaderId());
		}

		GLES20.glEnable(GLES20.GL_TEXTURE_2D);
		GLES20.glDisable(GLES20.GL_DITHER);
		// 3152 is GL_PERSPECTIVE_CORRECTION_HINT
		GLES20.glHint(3152, GLES20.GL_FASTEST);

		// LEQUAL depth and source-alpha blending let overlapping translucent thumbnails draw in
		// order.
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		GLES20.glDepthFunc(GLES20.GL_LEQUAL);

		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		resetList();
	}

	@Override
	public void onCreate(int surfaceWidth, int surfaceHeight, boolean contextLost) {
		// GL_MAX_TEXTURE_SIZE is stored in the shared static field before init prepares any
		// bitmap.
		int maxTextureSize[] = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
		OpenGLUtils.MAX_TEXTURE_SIZE = maxTextureSize[0];

		mCamera.onSurfaceChanged(surfaceWidth, surfaceHeight);
		mHeight = surfaceHeight;
		mWidtht = surfaceWidth;
		init();
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// The magnet is switched off while a finger is down and back on in onTouch at release.
		mCamera.setMagnit(false);
		return true;
	}

	@Override
	public void onDrawFrame(boolean firstDraw) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		long newTime = System.currentTimeMillis();
		// Wall-clock seconds since the last frame. Update and draw run only when at least one
		// millisecond has passed.
		float deltaTime = (newTime - mLocalLastTime) / 1000f;
		if (deltaTime > 0) {
			onUpdate(deltaTime);
			onDraw(deltaTime);
		}

		mLocalLastTime = newTime;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceX is in pixels and is scaled by a width-dependent factor. For example, at a
		// width of 1000 the factor is 0.00085, so 100 px scrolls by 0.085.
		scrollTo(distanceX * FeatureCarouselSizes.getScrollVelocity(mWidtht));
		return true;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		GLFeatureRectangle feature = getCurrentIcon();
		// The click handler receives the wrapped list index, not the raw mCurrent.
		feature.getIconView().onClickView(mList.getRealIndex(mCurrent));
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
			mCamera.setMagnit(true);
			break;
		}
		// Returning the detector's result keeps the view receiving the rest of the gesture,
		// because onDown returns true.
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public void resetSurface() {
		// GL objects belong to the lost context. The list is rebuilt from the stored puzzles so
		// each rectangle gets the new texture and program.
		mDefaultTextureObject = null;
		mProgramm = null;
		init();
		if (mAllPuzzles != null) {
			setListPuzles(mAllPuzzles);
		}
	}

	public void scrollBy(float distanceX, float distanceY) {
		// Only distanceX is used. The target is set relative to the current scroll, and onUpdate
		// consumes it in smooth mode.
		setTargetScroll(convertDistance(distanceX) + mCamera.getScroll());
		mSmothScroll = true;
	}

	public void setListPuzles(List<IFeatureCaruselView> allPuzzles) {
		mAllPuzzles = allPuzzles;
		mList.clear();
		for (IFeatureCaruselView currentPuzzle : allPuzzles) {
			GLFeatureRectangle rectangle = new GLFeatureRectangle(currentPuzzle);
			mList.add(rectangle);
		}
		resetList();
		reset();
	}

	public void setTargetScroll(float targetScroll) {
		mTargetScroll = targetScroll;
	}
}
