/*
 * Carousel layouts. Each one defines how the view matrix steps between items, whether angles
 * follow the scroll, how far from the selection items count, and each item's brightness.
 * COVER_FLOW resets the matrix to identity on every step and keeps the defaults, while CIRCLE
 * places items around a vertical axis.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.Matrix;

public enum TypeCarousel {
	COVER_FLOW {
		@Override
		public void moveFocusAndApplyToViewMatrix(float x, float[] vpMatrix) {
			Matrix.setIdentityM(vpMatrix, 0);
		}

		@Override
		public boolean isDegressCurrentFromScroll() {
			return false;
		}		
	},
	CIRCLE {
		@Override
		public void moveFocusAndApplyToViewMatrix(float x, float[] vpMatrix) {
			float radius = CarouselSettings.getCircleRadius();
			Matrix.setIdentityM(mTmpMatrix, 0);
			Matrix.translateM(mTmpMatrix, 0, 0, 0, -radius);
		 	// Rotates about Y by x times the configured step, pivoting on a point radius units
		 	// along -z, so the angles of consecutive calls add up.
		 	float calc_deg = x*CarouselSettings.getCircleDegress();
		 	Matrix.rotateM(mTmpMatrix, 0, calc_deg, 0.0f, 1.0f, 0.0f);
		 	Matrix.translateM(mTmpMatrix, 0, 0, 0, radius);
		 	Matrix.multiplyMM(mResultMatrix, 0, vpMatrix, 0, mTmpMatrix, 0);
		 	// multiplyMM must not write into one of its own inputs, so the product goes to a
		 	// scratch array and is copied back.
		 	System.arraycopy(mResultMatrix, 0, vpMatrix, 0, mResultMatrix.length);
		}
		
		// Scratch arrays shared by every call, so calls must not overlap across threads.
		final float mTmpMatrix[] = new float[16];
		final float mResultMatrix[] = new float[16];
		
		@Override
		protected int getAbsLimit() {
			return CarouselSettings.getCircleCount();
		}

		@Override
		public float getBright(float value, float item, float one) {
			return 1.05f-Math.abs(value-item)/one;
		}

		@Override
		public boolean isDegressCurrentFromScroll() {
			return true;
		}		
	};
	
	/**
	 * Visible offsets run from -limit to +limit; the default limit leaves only the camera bounds
	 * in force.
	 */
	public int getMaxStart()
	{
		return -getAbsLimit();
	}
	
	public int getMaxEnd()
	{
		return getAbsLimit();
	}
	
	public abstract void moveFocusAndApplyToViewMatrix(float x, float[] vpMatrix);
	public abstract boolean isDegressCurrentFromScroll();
	protected int getAbsLimit()
	{
		return Integer.MAX_VALUE;
	}
	public float getBright(float value, float item, float one)
	{
		return 1.0f;
	}
}
