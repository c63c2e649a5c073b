/*
 * Carousel layouts, each giving a per-item focus transform, an item alpha and symmetric scroll
 * bounds, where getMaxStart and getMaxEnd are the negated and plain getAbsLimit. COVER_FLOW
 * returns identity and ignores the offset and the input matrix, keeps alpha at 1 and has no real
 * bound. CIRCLE places items on a ring, with the count and radius from CarouselSizes.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.Matrix;

public enum TypeCarusel 
{
	COVER_FLOW
	{
		@Override
		public float[] moveFocus(float itemOffset, float[] pMatrix) 
		{
			final float[] res = new float[16];
			Matrix.setIdentityM(res, 0);
			return res;
		}

		@Override
		public boolean isDegressCurrentFromScroll() 
		{
			return false;
		}
	},
	CIRCLE
	{
		@Override
		public float[] moveFocus(float itemOffset, float[] matrix) 
		{
			final float R = CarouselSizes.getCircleRadius();
			
			final float[] res = new float[16];
			Matrix.setIdentityM(res, 0);
			Matrix.translateM(res, 0, 0, 0, -R);
			Matrix.rotateM(res, 0, itemOffset * CarouselSizes.getCircleDegress(), 0, 1, 0);
			Matrix.translateM(res, 0, 0, 0, R);			
			// The clone is needed because multiplyMM gives undefined results when the output array
			// overlaps an input; the caller's matrix is applied after the ring transform.
			Matrix.multiplyMM(res, 0, matrix, 0, res.clone(), 0);
			
			return res;
		}

		@Override
		protected int getAbsLimit() 
		{
			return CarouselSizes.getCircleCount();
		}

		@Override
		public float getAlpha(float index, float positionToEffNormCameraItem, float distToEff) 
		{
			final float minAlpha = CarouselSizes.getMinAlpha();
			final float k = - (1 + minAlpha);
			final float d = index - positionToEffNormCameraItem;
			// A downward parabola that peaks at 1 + minAlpha when d is 0 and falls to 0 at d =
			// ±distToEff. For example, minAlpha 0.2, distToEff 2 and d 1 give -1.2 * (3 * -1) / 4
			// = 0.9.
			return k * ((d + distToEff) * (d - distToEff)) / (distToEff * distToEff);
		}

		@Override
		public boolean isDegressCurrentFromScroll() 
		{
			return true;
		}
	};
	
	public int getMaxStart()
	{
		return - getAbsLimit();
	}
	
	public int getMaxEnd()
	{
		return getAbsLimit();
	}
	
	protected int getAbsLimit()
	{
		return Integer.MAX_VALUE;
	}

	public abstract float[] moveFocus(float itemOffset, float[] matrix);

	public float getAlpha(float index, float positionToEffNormCameraItem, float distToEff) 
	{
		return 1.0f;
	}
	
	public abstract boolean isDegressCurrentFromScroll();
}
