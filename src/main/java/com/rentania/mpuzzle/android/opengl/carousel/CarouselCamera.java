/*
 * Holds the carousel's scroll position and the combined projection-camera matrix used to draw it.
 * onSurfaceChanged sets the frame bounds and rebuilds the matrix. Scrolling goes through
 * setScroll, which clamps to [min, max], and with the magnet on, updateScroll eases toward the
 * center target each frame. The view matrix comes from the scroll offset in thumb spacings and is
 * passed to the current carousel type.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.Matrix;

public class CarouselCamera {
	
	private float mLeft, mRight, mTop, mBottom;
	private TypeCarousel mTypeCarousel= TypeCarousel.COVER_FLOW;
	private float mScroll= 0;
	private float mCenterScroll= 0;
	private float mMinScroll=-CarouselSettings.getSpiceThumb();
	private float mMaxScroll= 0;
	private float mV=1.6f;
	private boolean mMagnit= true;
	
	//Projection * camera matrix
	private final float[] mProjMtx= new float[16];

	public CarouselCamera() {

	}

	public float[] getProjMatrix() {
		return mProjMtx;
	}

	public void setTypeCarusel(final TypeCarousel typeCarousel) {
		mTypeCarousel= typeCarousel;
	}

	public void onSurfaceChanged(final int surfaceWidth, final int surfaceHeight) {
		mTop = CarouselSettings.getFrameTop();
		mBottom = CarouselSettings.getFrameBottom();
		// Half-width of the frame from the surface aspect and frame height. For example, 1920x1080
		// with a frame height of 2 gives right ≈ 1.78 and left ≈ -1.78.
		mRight = ((float) surfaceWidth / surfaceHeight) * (mTop - mBottom) / 2;
		mLeft = -mRight;
		applyProection(surfaceWidth, surfaceHeight);
	}
	
	public static void perspectiveM(final float[] proj,	final int offset, final float fovy, final float aspect,
			final float near, final float far) {
		// Fills a column-major OpenGL perspective matrix. fovy is in degrees, and multiplying by
		// PI/360 gives half the angle in radians.
		final float f = 1.0f / (float) Math.tan(fovy * (Math.PI / 360.0f));
		final float rangeReciprocal = 1.0f / (near - far);

		proj[offset + 0] = f / aspect;
		proj[offset + 1] = 0.0f;
		proj[offset + 2] = 0.0f;
		proj[offset + 3] = 0.0f;

		proj[offset + 4] = 0.0f;
		proj[offset + 5] = f;
		proj[offset + 6] = 0.0f;
		proj[offset + 7] = 0.0f;

		proj[offset + 8] = 0.0f;
		proj[offset + 9] = 0.0f;
		proj[offset + 10] = (far + near) * rangeReciprocal;
		proj[offset + 11] = -1.0f;

		proj[offset + 12] = 0.0f;
		proj[offset + 13] = 0.0f;
		proj[offset + 14] = 2.0f * far * near * rangeReciprocal;
		proj[offset + 15] = 0.0f;
	}

	private void applyProection(final int surfaceWidth, final int surfaceHeight) {
		// Longer side over shorter side, so the ratio is at least 1 in either orientation.
		final float fa = surfaceWidth > surfaceHeight ? (float) surfaceWidth
				/ surfaceHeight : (float) surfaceHeight / surfaceWidth;
		//*****PROJECTION*****
		Matrix.setIdentityM(mProjMtx, 0);

		final float[] mProj = new float[16];
		Matrix.setIdentityM(mProj,0);
		perspectiveM(mProj, 0, 45.0f, fa, 1, 1000);
		//*****CAMERA*****
		final float[] mCam = new float[16];
		Matrix.setIdentityM(mCam,0);
		Matrix.setLookAtM(mCam, 0, 0, 0, 6.0f,0,0,0,0,1,0);
		//*****PROJECTION * CAMERA*****
		Matrix.multiplyMM(mProjMtx, 0, mProj, 0, mCam, 0);
	}
		
	public void applyScrollToViewMatrix(final float[] mView) {
		Matrix.setIdentityM(mView, 0);
		// Offset from the center target in thumb units, negated, then shifted by one when passed
		// to the carousel type.
		final float thumb= -getScrolledItem();
		mTypeCarousel.moveFocusAndApplyToViewMatrix(thumb-1, mView);
	}
	
	public int getScrolledThumb() {
		// Adding half a spacing before truncating rounds to the nearest thumb for non-negative
		// scrolls. For example, spacing 2 and scroll 2.9 give 3.9 / 2 = 1.95, which is thumb 1.
		final float thumb= mScroll + (CarouselSettings.getSpiceThumb()/2);
		return (int) (thumb/CarouselSettings.getSpiceThumb());
	}
	
	public float getScrolledItem() {
		return (mScroll -mCenterScroll)/ CarouselSettings.getSpiceThumb() ;
	}

	public float getScroll() {
		return mScroll;
	}
    public void reset(){
        mScroll= 0;
    }

	public void setScroll(final float scroll) {
		// The upper bound is checked first, so if min is above max the result is max.
		if ( scroll > mMaxScroll){
			mScroll= mMaxScroll;
            return;
        }
		if ( scroll < mMinScroll){
			mScroll= mMinScroll;
            return;
        }
        mScroll= scroll;
	}
	
	public void updateScroll(final float deltaSecond) {
		float result= mScroll;
		if ( mMagnit) {
			// The frame time is capped at one second, and the step never goes past the remaining
			// distance, so the scroll does not overshoot the center. For example, center 4, scroll
			// 3 and 0.5 s give a step of 0.8 and a scroll of 3.8.
			final float delta= Math.min(deltaSecond,1) * mV;
			final float dt= mCenterScroll - mScroll;
			result+= Math.signum(dt) * Math.min ( delta , Math.abs(dt));
		}
		setScroll(result);
	}

    public boolean isTextureDownloadAllowed(){
       // This is exact equality, so downloads are allowed only while the scroll sits at the
       // center, which setCenterScrollForce makes true at once.
       return (mScroll==mCenterScroll);
    }

	public float getMinScroll() {
		return mMinScroll;
	}

	public void setMinScroll(final float minScroll) {
		mMinScroll= minScroll;
	}

	public float getMaxScroll() {
		return mMaxScroll;
	}

	public void setMaxScroll(final float maxScroll) {
		mMaxScroll= maxScroll;
	}

	public float getTop() {
		return mTop;
	}

	public void setTop(final float top) {
		mTop= top;
	}

	public float getBottom() {
		return mBottom;
	}

	public void setBottom(final float bottom) {
		mBottom= bottom;
	}

	public float getRight() {
		return mRight;
	}

	public void setRight(final float right) {
		mRight= right;
	}

	public float getLeft() {
		return mLeft;
	}

	public void setLeft(final float left) {
		mLeft= left;
	}

	public float getCenterScroll() {
		return mCenterScroll;
	}

	/**
	 * Moves the scroll straight to the new center without the min/max clamp, while setCenterScroll
	 * leaves updateScroll to ease toward it.
	 */
	public void setCenterScrollForce(final float centerScroll) {
		mCenterScroll= centerScroll;
		mScroll= centerScroll;
	}

	public void setCenterScroll(final float centerScroll) {
		mCenterScroll= centerScroll;
	}

	public void setCenterThumbForce(final int thumb) {
		setCenterScrollForce(thumb* CarouselSettings.getSpiceThumb() );
	}
	
	public void setCenterThumb(final int thumb) {
		setCenterScroll(thumb* CarouselSettings.getSpiceThumb() );
	}

	public void scrollBy(final float distance) {
        setScroll(mScroll+distance);
	}
	
	public boolean isMagnit() {
		return mMagnit;
	}

	public void setMagnit(final boolean magnit) {
		mMagnit= magnit;
	}

	public TypeCarousel getTypeCarusel() {
		return mTypeCarousel;
	}
}
