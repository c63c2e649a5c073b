/*
 * Fixed layout and motion constants for the carousel, in scene units. The thumb height of 2.5
 * drives the other sizes: width 5.0, spacing 0.625, frame top 1.25, frame bottom -2.5, and
 * carousel top and bottom of ±1.25. DELTA_TO_MOVE_CAROUSEL_DOWN is zero, so no downward shift is
 * applied at present.
 */
package com.zaldaren.mpuzzle.android.opengl.feature;

public class FeatureCarouselSizes {
	private static final float MIN_ALPHA = 0.0f;
	private static final float DEGREES_VELOCITY = 5400f;
	private static final float SCROLL_VELOCITY = 0.00085f;
	private static final float THUMB_HEIGHT = 2.5f;
	private static final float FLING_FACTOR = 0.01f;

	private static final float DELTA_TO_MOVE_CAROUSEL_DOWN_DEFAULT = 0f;
	private static final float DELTA_TO_MOVE_CAROUSEL_DOWN = 0 * DELTA_TO_MOVE_CAROUSEL_DOWN_DEFAULT;

	private static final int CIRCLE_COUNT = 2;
	private static final float FLAT_CIRCLE_DEGREES = 6.4f;

	public static float getCarouselBottom() {
		return yChangedToMoveDownCarousel(-getThumbHalfHeight());
	}

	public static float getCarouselTop() {
		return yChangedToMoveDownCarousel(getThumbHalfHeight());
	}

	public static int getCircleCount() {
		return CIRCLE_COUNT;
	}

	public static float getDegressVelocity() {
		return DEGREES_VELOCITY;
	}

	public static float getFlatCircleDegress() {
		return FLAT_CIRCLE_DEGREES;
	}

	public static float getFlingFactor() {
		return FLING_FACTOR;
	}

	public static float getFrameBottom() {
		return -getThumbHeight();
	}

	public static float getFrameBottomOffset() {
		return DELTA_TO_MOVE_CAROUSEL_DOWN;
	}

	public static float getFrameTop() {
		return 0.5f * getThumbHeight();
	}

	public static float getMinAlpha() {
		return MIN_ALPHA;
	}

	public static float getScrollVelocity(int width) {
		// Scales inversely with the width in thousands of pixels. A width of 1000 gives 0.00085,
		// and 2000 gives 0.000425. A width of 0 gives infinity.
		return SCROLL_VELOCITY / (width / 1000f);
	}

	public static float getSpiceThumb() {
		// Horizontal spacing between neighboring thumbnails. GLFeatureList divides by it to count
		// the visible slots.
		return 0.25f * getThumbHeight();
	}

	public static float getThumbHalfHeight() {
		return getThumbHeight() / 2;
	}

	static public float getThumbHeight() {
		return THUMB_HEIGHT;
	}

	public static float getThumbWidth() {
		return getThumbHeight() * 2.0f;
	}

	private static float yChangedToMoveDownCarousel(final float base) {
		// Moves y downward by |base| times the offset. With an offset of 0.1, 1.25 becomes 1.125
		// and -1.25 becomes -1.375. With the current zero offset, base is returned unchanged.
		return base - Math.abs(base) * DELTA_TO_MOVE_CAROUSEL_DOWN;

	}
}
