/*
 * Holds the sizes, speeds and counts that a carousel renderer reads through static getters, most
 * of them fixed constants. Three layout values and three icon sizes are mutable statics that start
 * at their defaults and may be switched by setupAbsoluteIconSizes. Every geometry getter is
 * computed from the current thumb height on each call, so the thumb width, the frame and carousel
 * edges and the spacing all follow that switch.
 */
package com.zaldaren.utils.opengl;

import android.content.Context;

import com.zaldaren.utils.AppUtils;

public class CarouselSizes {

	private static final int ABSOLUTE_ICON_WIDTH_DEFAULT = 512;

	private static final int ABSOLUTE_ICON_HEIGHT_DEFAULT = 370;

	private static final int ABSOLUTE_ICON_FONT_SIZE_DEFAULT = 160;

	private static final int ABSOLUTE_ICON_WIDTH_XLARGE = 840;

	private static final int ABSOLUTE_ICON_HEIGHT_XLARGE = 604;

	private static final int ABSOLUTE_ICON_FONT_SIZE_XLARGE = 270;

	/**
	 * Minimum width-to-height ratio for an icon bitmap. Both icon sizes clear it: 512x370 is about
	 * 1.38 and 840x604 is about 1.39.
	 */
	private static final float ABSOLUTE_ASPECT_RATIO = 1.3f;

	private static final float THUMB_HEIGHT_DEFAULT = 1.18f;

	private static final float SHADOW_SIZE = 0.3f;

	private static final float FRAME_BOTTOM_OFFSET_DEFAULT = 0.1f;

	private static final float DELTA_TO_MOVE_CAROUSEL_DOWN_DEFAULT = 0.27f;

	private static final float SCROLL_VELOCITY = 5f;

	/**
	 * Ninety degrees times sixty, that is 5400.
	 */
	private static final float DEGRESS_VELOCITY = 90f * 60;

	private static final float CIRCLE_RADIUS = 3.0f;

	private static final float CIRCLE_DEGRESS = 15.0f;

	private static final int CIRCLE_COUNT = 3;

	private static final float MIN_ALPHA = 0.0f;

	private static final float REFLECTION_GIPE_SIZE = 4;

	private static final float THUMB_HEIGHT_LONG_SCREEN = 1.5f;

	private static final float FRAME_BOTTOM_OFFSET_LONG_SCREEN = 0.2f;

	private static final float DELTA_TO_MOVE_CAROUSEL_DOWN_LONG_SCREEN = 0.2f;

	/**
	 * Written only by setupAbsoluteIconSizes; the getters below read whichever value is current.
	 */
	private static float THUMB_HEIGHT = THUMB_HEIGHT_DEFAULT;

	private static float FRAME_BOTTOM_OFFSET = FRAME_BOTTOM_OFFSET_DEFAULT;

	private static float DELTA_TO_MOVE_CAROUSEL_DOWN = DELTA_TO_MOVE_CAROUSEL_DOWN_DEFAULT;

	private static int ABSOLUTE_ICON_WIDTH = ABSOLUTE_ICON_WIDTH_DEFAULT;

	private static int ABSOLUTE_ICON_HEIGHT = ABSOLUTE_ICON_HEIGHT_DEFAULT;

	private static int ABSOLUTE_ICON_FONT_SIZE = ABSOLUTE_ICON_FONT_SIZE_DEFAULT;

	public static float getThumbHeight() {
		return THUMB_HEIGHT;
	}

	public static float getFrameTop() {
		return 0.5f * getThumbHeight();
	}

	/**
	 * With the default thumb height 1.18 and delta 0.27, the half height 0.59 becomes 0.59 -
	 * 0.1593 = 0.4307.
	 */
	public static float getCarouselTop() {
		return yChangedToMoveDownCarousel(getThumbHalfHeight());
	}

	public static float getFrameBottom() {
		return -getThumbHeight();
	}

	/**
	 * Here -0.59 becomes -0.59 - 0.1593 = -0.7493, so the top and bottom shift down by the same
	 * amount and the carousel keeps its 1.18 height.
	 */
	public static float getCarouselBottom() {
		return yChangedToMoveDownCarousel(-getThumbHalfHeight());
	}

	public static float getThumbWidth() {
		return 2 * getThumbHeight();
	}

	public static float getThumbHalfHeight() {
		return getThumbHeight() / 2f;
	}

	public static float getShadowSize() {
		return SHADOW_SIZE;
	}

	public static float getFrameBottomOffset() {
		return FRAME_BOTTOM_OFFSET;
	}

	/**
	 * A quarter of the thumb height, 0.295 by default.
	 */
	public static float getSpiceThumb() {
		return 0.25f * getThumbHeight();
	}

	public static float getScrollVelocity() {
		return SCROLL_VELOCITY;
	}

	public static float getDegressVelocity() {
		return DEGRESS_VELOCITY;
	}

	public static float getCircleRadius() {
		return CIRCLE_RADIUS;
	}

	public static float getCircleDegress() {
		return CIRCLE_DEGRESS;
	}

	public static int getCircleCount() {
		return CIRCLE_COUNT;
	}

	public static float getMinAlpha() {
		return MIN_ALPHA;
	}

	public static float getReflectionGipeSize() {
		return REFLECTION_GIPE_SIZE;
	}

	/**
	 * Subtracting |yTop| times the delta lowers positive and negative inputs alike, where a plain
	 * multiply would pull a negative value toward zero.
	 */
	private static float yChangedToMoveDownCarousel(float yTop) {
		return yTop - Math.abs(yTop) * DELTA_TO_MOVE_CAROUSEL_DOWN;
	}

	/**
	 * This overwrites the mutable statics and never restores the defaults. Call it before reading
	 * any getter, or the default sizes stay in use. The icon width, height and font size switch
	 * above 512 MB.
	 */
	public static void setupAbsoluteIconSizes(Context context) {
		// The memory check and the screen check are independent, so a device can get either
		// switch, both or neither.
		if(AppUtils.getMemorySizeInMegabytes(context) > 512) {
			ABSOLUTE_ICON_WIDTH = ABSOLUTE_ICON_WIDTH_XLARGE;
			ABSOLUTE_ICON_HEIGHT = ABSOLUTE_ICON_HEIGHT_XLARGE;
			ABSOLUTE_ICON_FONT_SIZE = ABSOLUTE_ICON_FONT_SIZE_XLARGE;
		}
		if(AppUtils.isLongScreen(context)) {
			// On a long screen the half height is 0.75 and the delta 0.2, so the carousel spans
			// 0.6 down to -0.9.
			THUMB_HEIGHT = THUMB_HEIGHT_LONG_SCREEN;
			FRAME_BOTTOM_OFFSET = FRAME_BOTTOM_OFFSET_LONG_SCREEN;
			DELTA_TO_MOVE_CAROUSEL_DOWN = DELTA_TO_MOVE_CAROUSEL_DOWN_LONG_SCREEN;
		}
	}

	public static int getAbsoluteIconWidth() {
		return ABSOLUTE_ICON_WIDTH;
	}

	public static int getAbsoluteIconHeight() {
		return ABSOLUTE_ICON_HEIGHT;
	}

	public static float getAbsoluteAspectRatio() {
		return ABSOLUTE_ASPECT_RATIO;
	}

	public static int getAbsoluteIconFontSize() {
		return ABSOLUTE_ICON_FONT_SIZE;
	}
}
