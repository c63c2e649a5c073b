/*
 * Holds a clamped horizontal scroll position for a carousel and a perspective-times-view matrix.
 * onSurfaceChanged sets the viewport, frame bounds and mProjMtx. updateScroll, called per frame,
 * pulls mScroll toward mCenterScroll when mMagnit is set, then clamps it to [mMinScroll,
 * mMaxScroll]. applyScroll turns the offset from centre into item units for mTypeCarusel to build
 * a matrix from.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class CarouselCamera {
		private float mLeft;
		private float mRight;
		private float mBottom;
		private float mTop;
		
		private TypeCarusel mTypeCarusel = TypeCarusel.COVER_FLOW;
		
		//Позиция, куда мы набираем скорость
		private float mCenterScroll = 0;
		private float mMinScroll = -CarouselSizes.getSpiceThumb();
		private float mMaxScroll = 0;
		/**
		 * Pull speed in scroll units per second; elapsed time is capped at one second, so one
		 * updateScroll call moves at most 0.40.
		 */
		private float mV = 0.40f;
		
		private boolean mMagnit = true;
		
		private final float mProjMtx[] = new float[16];
		
		/**
		 * The ratio is the larger side over the smaller, so it is at least 1 in either
		 * orientation: 800x480 and 480x800 both give 1.667.
		 */
		private void applyProection(int width, int height) {
			float ratio = (width > height) ? (float) width / height
			                               : (float) height / width;

			Matrix.setIdentityM(mProjMtx, 0);

			float[] ft = new float[16];
			Matrix.setIdentityM(ft, 0);
			perspectiveM(ft, 0, 45, ratio, 1, 1000);

		    float[] ft2 = new float[16];
		    Matrix.setIdentityM(ft2, 0);
		    
		    // Если разрешение не широкоформатное, используем стандартное расстояние
		    if ((float) width / height < 1.85f) {
		    	Matrix.setLookAtM(ft2, 0, 0.0f, 0.0f, 3.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
		    } else {
		    	Matrix.setLookAtM(ft2, 0, 0.0f, 0.0f, 3.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
		    }
			
		    // Projection times view, so the view transform is applied to vertices first.
		    Matrix.multiplyMM(mProjMtx, 0, ft, 0, ft2, 0);
		}
		
		public static void perspectiveM(float[] m, int offset, float fovy, float aspect, float zNear, float zFar) {
	        // 0.0087266 is pi/360, turning degrees into half the angle in radians, so f is the
	        // cotangent of half the field; for 45 degrees f is about 2.414.
	        float f = 1.0f / (float)Math.tan(fovy * 0.008726646259971648);
	        float rangeReciprocal = 1.0F / (zNear - zFar);
	        
	        m[offset + 0] = f / aspect;
	        m[offset + 1] = 0.0F;
	        m[offset + 2] = 0.0F;
	        m[offset + 3] = 0.0F;
	        m[offset + 4] = 0.0F;
	        m[offset + 5] = f;
	        m[offset + 6] = 0.0F;
	        m[offset + 7] = 0.0F;
	        m[offset + 8] = 0.0F;
	        m[offset + 9] = 0.0F;
	        // With near 1 and far 1000 this is -1001/999 (about -1.002), and m[14] is about
	        // -2.002; m[11] = -1 puts -z into w for the perspective divide.
	        m[offset + 10] = (zFar + zNear) * rangeReciprocal;
	        m[offset + 11] = -1.0F;
	        m[offset + 12] = 0.0F;
	        m[offset + 13] = 0.0F;
	        m[offset + 14] = 2.0F * zFar * zNear * rangeReciprocal;
	        m[offset + 15] = 0.0F;
	    }
		
		private float mScroll = 0;
		
		public float[] applyScroll(float pElapsedSeconds) {
			float matrix[] = new float[16];
			Matrix.setIdentityM(matrix, 0);
			
			float f = - getScrolledItem();
			float dsp = f - 1;
			
		    return mTypeCarusel.moveFocus(dsp, matrix);
		}
		
		public float getBottom() {
		return this.mBottom;
		}

		public float getCenterScroll() {
			return mCenterScroll;
		}
		
		public float getLeft() {
			return this.mLeft;
		}
		
		public float getMaxScroll() {
			return mMaxScroll;
		}
		
		public float getMinScroll() {
			return mMinScroll;
		}
		
		public float[] getProjMatrix() {
			return mProjMtx;
		}

		public float getRight() {
			return this.mRight;
		}

		public float getScroll() {
			return this.mScroll;
		}
		
		public float getScrolledItem() {
			// Offset from the centre in thumb spacings: spacing 2, scroll 3, centre 1 gives 1.0.
			return (mScroll - mCenterScroll) / CarouselSizes.getSpiceThumb();
		}
		
		public int getScrolledThumb() {
			//Округление до ближайшего
			return (int) Math.floor((this.mScroll + CarouselSizes.getSpiceThumb() / 2f) / CarouselSizes.getSpiceThumb());
		}
		
		public float getTop() {
			return this.mTop;
		}
		
		public TypeCarusel getTypeCarusel() {
			return mTypeCarusel;
		}

		public boolean isMagnit() {
			return mMagnit;
		}

		public boolean isTextureDownloadAllowed() {
			// Exact equality holds once updateScroll lands on the centre. A centre outside the
			// clamp range keeps this false.
			return mScroll == mCenterScroll;
		}

		public void onSurfaceChanged(int width, int height) {
			GLES20.glViewport(0, 0, width, height);

			mTop = CarouselSizes.getFrameTop();
			mBottom = CarouselSizes.getFrameBottom();
			// Half the frame width from the aspect ratio: 800x480 with top 1 and bottom -1 gives
			// right 1.667 and left -1.667.
			mRight = (float) width / height * (mTop - mBottom) / 2f;
			mLeft = -mRight;
			
			applyProection(width, height);
		}

		public void reset() {
			mScroll = 0;
		}

		public void scrollBy(float pDistanceX) {
			setScroll(mScroll + pDistanceX);
		}

		public void setBottom(float pBottom) {
			this.mBottom = pBottom;
		}

		public void setCenterScroll(float mCenterScroll) {
			this.mCenterScroll = mCenterScroll;
		}
		
		public void setCenterScrollForce(float mCenterScroll) {
			// Unlike setScroll, this value is not clamped until the next updateScroll.
			this.mCenterScroll = mCenterScroll;
			this.mScroll = mCenterScroll;//Для применения позиции, без вызова updateScroll
		}
		
		public void setCenterThumb(int pThumb) {
			setCenterScroll(pThumb * CarouselSizes.getSpiceThumb());
		}

		public void setCenterThumbForce(int pThumb) {
			setCenterScrollForce(pThumb * CarouselSizes.getSpiceThumb());
		}

		public void setLeft(float pLeft) {
			this.mLeft = pLeft;
		}
		
		public void setMagnit(boolean pMagnit) {
			mMagnit = pMagnit;
		}
		
		public void setMaxScroll(float pMaxScroll) {
			mMaxScroll = pMaxScroll;
		}
		
		public void setMinScroll(float mMinScroll) {
			this.mMinScroll = mMinScroll;
		}
		
		public void setRight(float pRight) {
			this.mRight = pRight;
		}

		public void setScroll(float pScroll) {
			if (pScroll > mMaxScroll) {
				this.mScroll = mMaxScroll;
			} else 
				if (pScroll < mMinScroll) {
					this.mScroll = mMinScroll;
				} else {
					this.mScroll = pScroll;
				}
		}

		public void setTop(float pTop) {
			this.mTop = pTop;
		}

		public void setTypeCarusel(TypeCarusel pTypeCarusel) {
			mTypeCarusel = pTypeCarusel;
		}

		public void updateScroll(float pElapsedSeconds) {
			//Подтягиваем позицию к mCenterScroll
			if (mMagnit) {
				// Signum is 0 when already centred, so no step is taken.
				float signum = Math.signum(mCenterScroll - mScroll);
				
				float dv = Math.min(pElapsedSeconds, 1f) * mV;
				// Capping the step by the remaining distance stops overshoot: at 0.5 s dv is 0.2,
				// but with 0.05 left the scroll moves 0.05 and lands exactly on the centre.
				float ds = Math.min(dv, Math.abs(mCenterScroll - mScroll)) * signum;
				mScroll += ds;
			}
			
			
			// Clamping runs even with the pull off, so new min or max limits apply on the next
			// frame.
			setScroll(mScroll);
		}

		
		

}
