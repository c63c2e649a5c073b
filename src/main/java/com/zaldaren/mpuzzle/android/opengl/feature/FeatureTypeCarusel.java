/*
 * Carousel layouts, of which only FLAT is defined. getAbsLimit bounds how many items are drawn on
 * either side of the selection. The default is unbounded, and FLAT limits the range to -2 through
 * 2. moveFocus shifts the view matrix by whole item slots.
 */
package com.zaldaren.mpuzzle.android.opengl.feature;

import android.opengl.Matrix;

public enum FeatureTypeCarusel {
	FLAT {
		@Override
		protected int getAbsLimit() {
			return FeatureCarouselSizes.getCircleCount();
		}

		@Override
		public boolean isDegreesCurrentFromScroll() {
			return true;
		}

		@Override
		public float[] moveFocus(float delta, float[] currentMatrix) {
			float[] resultMatrix = new float[16];
			Matrix.setIdentityM(resultMatrix, 0);
			// One slot is 6.4 units along x, so a delta of -2 translates by -12.8.
			Matrix.translateM(resultMatrix, 0, delta * FeatureCarouselSizes.getFlatCircleDegress(),
					0, 0);
			// The result is current × T, so the translation applies in the current matrix's own
			// space. The clone avoids overlapping input and output in multiplyMM, whose result is
			// undefined when they overlap.
			Matrix.multiplyMM(resultMatrix, 0, currentMatrix, 0, resultMatrix.clone(), 0);
			return resultMatrix;
		}
	};

	protected int getAbsLimit() {
		return Integer.MAX_VALUE;
	}

	public int getMaxEnd() {
		return getAbsLimit();
	}

	public int getMaxStart() {
		return -getAbsLimit();
	}

	public abstract boolean isDegreesCurrentFromScroll();

	public abstract float[] moveFocus(float delta, float[] currentMatrix);

}
