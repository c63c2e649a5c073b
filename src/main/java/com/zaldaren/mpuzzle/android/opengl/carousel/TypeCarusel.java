/*
 * Carousel layouts, each supplying the transform step, turning rule, alpha and item limit used by
 * the icon list. COVER_FLOW returns an identity transform for every step, while CIRCLE rotates
 * about a point behind the items.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import android.opengl.Matrix;

public enum TypeCarusel {
	COVER_FLOW {
		@Override
		public boolean isDegressCurrentFromScroll() {
			return false;
		}
		
		@Override
		public float[] moveFocus(float direction, float[] matrix) {
			float[] cMatrix = new float[16];
			Matrix.setIdentityM(cMatrix, 0);
			return cMatrix;
		}
	},
	CIRCLE {
		@Override
		public float[] moveFocus(float direction, float[] matrix) {
			float angle = CarouselSizes.getCircleDegress() * direction;
			float radius = CarouselSizes.getCircleRadius();

			float[] cMatrix = new float[16];
			Matrix.setIdentityM(cMatrix, 0);
			// Rotates about a vertical axis at -radius on z and post-multiplies onto the incoming
			// matrix, so steps accumulate.
			Matrix.translateM(cMatrix, 0, 0, 0, -radius);
			Matrix.rotateM(cMatrix, 0, angle, 0, 1, 0);
			Matrix.translateM(cMatrix, 0, 0, 0, radius);

			Matrix.multiplyMM(cMatrix, 0, matrix, 0, cMatrix.clone(), 0);

			return cMatrix;
		}
		
		@Override
		protected int getAbsLimit() {
			return CarouselSizes.getCircleCount();
		}
		
		
		@Override
		public float getAlpha(float side, float x, float border) {
			// A downward parabola in the distance d = side - x: it is 1 + minAlpha at d 0 and 0 at
			// ±border. With border 2 and d 1 it gives (1 + minAlpha) * 3 / 4.
			float result = - (1 + CarouselSizes.getMinAlpha()) * ((side - x + border)*(side - x - border)) / (border * border);
			return result;
		}
		
		@Override
		public boolean isDegressCurrentFromScroll() {
			return true;
		}
	};
	
	public float getAlpha(float side, float x, float border) {
		return 1;
	}
	
	protected int getAbsLimit() {
		return Integer.MAX_VALUE;
	}
	
	public abstract boolean isDegressCurrentFromScroll();
	public abstract float[] moveFocus(float direction, float[] matrix);
	public int getMaxStart() {
		return -getAbsLimit();
	}
	public int getMaxEnd() {
		return getAbsLimit();
	}
}
