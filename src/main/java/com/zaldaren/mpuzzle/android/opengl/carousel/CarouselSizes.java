/*
 * Holds the carousel's layout and motion constants in GL units, together with the icon sizes and
 * font size. Most values are fixed. setupAbsoluteIconSizes switches to the larger icon sizes on
 * devices reporting more than 512 MB, and to other thumb, frame and offset values on long screens,
 * so it must run before the getters are read; CarouselRenderer's constructor calls it. Derived
 * getters recompute from the thumb height on each call.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import android.content.Context;

import com.zaldaren.utils.AppUtils;

public class CarouselSizes {

	private final static float CIRCLE_RADIUS = 3f;
	
	private final static float CIRCLE_DEGRESS = 15;
	
	private final static int CIRCLE_COUNT = 3;
	
	private final static float ABSOLUTE_ASPECT_RATIO = 1.3f;
	
	private final static float DELTA_TO_MOVE_CAROUSEL_DOWN_DEFAULT = 0.27f;
	private final static float DELTA_TO_MOVE_CAROUSEL_DOWN_LONG_SCREEN = 0.2f;
	
	private final static int ABSOLUTE_ICON_WIDTH_DEFAULT = 512;
	private final static int ABSOLUTE_ICON_HEIGHT_DEFAULT = 370;
	private final static int ABSOLUTE_ICON_FONT_SIZE_DEFAULT = 160;
	
	private final static int ABSOLUTE_ICON_WIDTH_XLARGE = 840;
	private final static int ABSOLUTE_ICON_HEIGHT_XLARGE = 604;
	private final static int ABSOLUTE_ICON_FONT_SIZE_XLARGE = 270;
	
	private final static float FRAME_BOTTOM_OFFSET_DEFAULT = 0.1f;
	private final static float FRAME_BOTTOM_OFFSET_LONG_SCREEN = 0.2f;

	private final static float THUMB_HEIGHT_DEFAULT = 1.18f;
	private final static float THUMB_HEIGHT_LONG_SCREEN = 1.5f;
	/**
	 * Changed by setupAbsoluteIconSizes on long screens; nothing here sets it back.
	 */
	private static float THUMB_HEIGHT = THUMB_HEIGHT_DEFAULT;

	private final static float DEGRESS_VELOCITY = 5400f;
	
	private final static float SCROLL_VELOCITY = 5f;
	
	private final static float REFLECTION_GIPE_SIZE = 4f;	
	
	private final static float MIN_ALPHA = 0f;
		
	private static float FRAME_BOTTOM_OFFSET = FRAME_BOTTOM_OFFSET_DEFAULT;
	
	private static float DELTA_TO_MOVE_CAROUSEL_DOWN = DELTA_TO_MOVE_CAROUSEL_DOWN_DEFAULT;
	
	private final static float SHADOW_SIZE = 0.3F;
	
	/**
	 * Switched to the XLARGE values when memory exceeds 512 MB, and not reset afterwards.
	 */
	private static int ABSOLUTE_ICON_WIDTH = ABSOLUTE_ICON_WIDTH_DEFAULT;
	private static int ABSOLUTE_ICON_HEIGHT = ABSOLUTE_ICON_HEIGHT_DEFAULT;
	private static int ABSOLUTE_ICON_FONT_SIZE = ABSOLUTE_ICON_FONT_SIZE_DEFAULT;

	private static float yChangedToMoveDownCarousel(float y) {
		// Subtracting a share of |y| lowers positive and negative values alike. With the default
		// thumb height 1.18, top 0.59 becomes 0.431 and bottom -0.59 becomes -0.749, so the band
		// keeps its 1.18 height and moves down by 0.159.
		return y - Math.abs(y) * DELTA_TO_MOVE_CAROUSEL_DOWN;
	}
	
	/**
	 * @return the ABSOLUTE_ASPECT_RATIO
	 */
	public final static float getAbsoluteAspectRatio() {
		return ABSOLUTE_ASPECT_RATIO;
	}

	public static int getAbsoluteIconFontSize() {
		return ABSOLUTE_ICON_FONT_SIZE;
	}

	/**
	 * @return the ABSOLUTE_ICON_HEIGHT
	 */
	public static int getAbsoluteIconHeight() {
		return ABSOLUTE_ICON_HEIGHT;
	}

	/**
	 * @return the ABSOLUTE_ICON_WIDTH
	 */
	public static int getAbsoluteIconWidth() {
		return ABSOLUTE_ICON_WIDTH;
	}
	
	public final static float getCarouselBottom() {
		return yChangedToMoveDownCarousel(-getThumbHalfHeight());
	}
	
	public final static float getCarouselTop() {
		return yChangedToMoveDownCarousel(getThumbHalfHeight());
	}
	
	public final static int getCircleCount() {
		return CIRCLE_COUNT;
	}
	
	/**
	 * @return the CIRCLE_DEGRESS
	 */
	public final static float getCircleDegress() {
		return CIRCLE_DEGRESS;
	}
	
	/**
	 * @return the CIRCLE_RADIUS
	 */
	public final static float getCircleRadius() {
		return CIRCLE_RADIUS;
	}
	
	/**
	 * @return the DEGRESS_VELOCITY
	 */
	public final static float getDegressVelocity() {
		return DEGRESS_VELOCITY;
	}
	
	public final static float getFrameBottom() {
		// The frame spans from a full thumb height below the centre to half a thumb above it:
		// -1.18 to 0.59 by default.
		return -getThumbHeight();
	}
	
	public final static float getFrameBottomOffset() {
		return FRAME_BOTTOM_OFFSET;
	}				

	public final static float getFrameTop() {
		return getThumbHeight() * 0.5f;
	}	
	
	public static float getMinAlpha() {
		return MIN_ALPHA;
	}		
					
	/**
	 * @return the REFLECTION_GIPE_SIZE
	 */
	public static float getReflectionGipeSize() {
		return REFLECTION_GIPE_SIZE;
	}						
	
	/**
	 * @return the SCROLL_VELOCITY
	 */
	public final static float getScrollVelocity() {
		return SCROLL_VELOCITY;
	}
	
	public final static float getShadowSize() {
		return SHADOW_SIZE;
	}
	
	public final static float getSpiceThumb() {		
		// Thumb spacing is a quarter of the thumb height: 0.295 by default and 0.375 on long
		// screens. The renderer scales its scroll range and thumb offsets by it.
		return getThumbHeight() * 0.25f;
	}
	
	public final static float getThumbHalfHeight() {
		return getThumbHeight()/2f;
	}
	
	/**
	 * @return the THUMB_HEIGHT
	 */
	public final static float getThumbHeight() {
		return THUMB_HEIGHT;
	}	
	
	public final static float getThumbWidth() {
		// Thumbs are twice as wide as they are tall.
		return getThumbHeight()*2f;
	}
	
	public static void setupAbsoluteIconSizes(Context context) {
		// The memory and screen checks are independent, so a device can get either change, both,
		// or neither.
		if (AppUtils.getMemorySizeInMegabytes(context) > 512) {
			ABSOLUTE_ICON_WIDTH = ABSOLUTE_ICON_WIDTH_XLARGE;
			ABSOLUTE_ICON_HEIGHT = ABSOLUTE_ICON_HEIGHT_XLARGE;
			ABSOLUTE_ICON_FONT_SIZE = ABSOLUTE_ICON_FONT_SIZE_XLARGE;
		}
		if (AppUtils.isLongScreen(context)) {
			THUMB_HEIGHT = THUMB_HEIGHT_LONG_SCREEN;
			FRAME_BOTTOM_OFFSET = FRAME_BOTTOM_OFFSET_LONG_SCREEN;
			DELTA_TO_MOVE_CAROUSEL_DOWN = DELTA_TO_MOVE_CAROUSEL_DOWN_LONG_SCREEN;
		}
	}

}
