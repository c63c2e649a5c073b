/*
 * Holds the carousel's layout sizes and tuning constants as static values that callers read
 * through getters. The thumbnail height is the base unit, and the thumb width, half height,
 * spacing and frame edges are all derived from it. setupAbsoluteIconSizes overwrites the mutable
 * icon pixel sizes and the vertical shift from device memory and device type. Getters read before
 * that call return the defaults, and nothing restores the defaults afterwards.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.content.Context;

import com.rentania.utils.AppUtils;
import com.rentania.utils.device.DeviceType;

public class CarouselSizes
{

	private static final float ABSOLUTE_ASPECT_RATIO = 1.3f;
	
	private static final int ABSOLUTE_ICON_WIDTH_DEFAULT = 512;
	/**
	 * Mutable; setupAbsoluteIconSizes may replace the default with the XLARGE width.
	 */
	private static int ABSOLUTE_ICON_WIDTH = ABSOLUTE_ICON_WIDTH_DEFAULT;
	private static final int ABSOLUTE_ICON_WIDTH_XLARGE = 840; 
	
	
	private static final int ABSOLUTE_ICON_HEIGHT_DEFAULT = 370;
	private static int ABSOLUTE_ICON_HEIGHT =  370;
	private static final int ABSOLUTE_ICON_HEIGHT_XLARGE = 604;
	
	private static final int ABSOLUTE_ICON_FONT_SIZE_DEFAULT = 160;
	private static int ABSOLUTE_ICON_FONT_SIZE = ABSOLUTE_ICON_FONT_SIZE_DEFAULT;
	private static final int ABSOLUTE_ICON_FONT_SIZE_XLARGE = 270;


	private static final int CIRCLE_COUNT = 3;
	private static final float CIRCLE_DEGRESS = 15;
	private static final float CIRCLE_RADIUS = 3.0f;
	private static final float DEGRESS_VELOCITY = 5400;
	private static final float MIN_ALPHA = 0.0f;
	private static final float REFLECTION_GIPE_SIZE = 4;


	private static final float THUMB_HEIGHT_DEFAULT = 1.18f;

	private static float THUMB_HEIGHT = THUMB_HEIGHT_DEFAULT;

	private static final float SCROLL_VELOCITY = 5.0f;

	private static final float SHADOW_SIZE = 0.3f;
	
	private static final float DELTA_TO_MOVE_CAROUSEL_DOWN_DEFAULT = 0.27f;
	private static final float DELTA_TO_MOVE_CAROUSEL_DOWN_PHONE = -0.2f; 
	/**
	 * Fraction of a y value's magnitude that is subtracted to shift the carousel; the phone value
	 * is negative, so on phones the carousel moves up instead of down.
	 */
	private static float DELTA_TO_MOVE_CAROUSEL_DOWN = DELTA_TO_MOVE_CAROUSEL_DOWN_DEFAULT;
	
	private static final float FRAME_BOTTOM_OFFSET_DEFAULT = 0.10f;
	private static float FRAME_BOTTOM_OFFSET = FRAME_BOTTOM_OFFSET_DEFAULT;
	
	public static float getThumbHeight()
	{
		return THUMB_HEIGHT;
	}

	public static float getThumbWidth()
	{
		// With the default height of 1.18, the width is 2.36.
		return 2 * getThumbHeight();
	}

	public static float getThumbHalfHeight()
	{
		return getThumbHeight() / 2;
	}

	
	public static float getCarouselTop()
	{
		return yChangedToMoveDownCarousel(getThumbHalfHeight());
	}
	
	public static float getCarouselBottom()
	{
		return yChangedToMoveDownCarousel(-getThumbHalfHeight());
	}
	
	/**
	 * Subtracts |src| times the delta, so a top and bottom of equal magnitude move by the same
	 * amount; with 0.59 and 0.27, the top becomes 0.4307 and the bottom -0.7493.
	 */
	private static float yChangedToMoveDownCarousel(float src)
	{
		return src - Math.abs(src) * DELTA_TO_MOVE_CAROUSEL_DOWN;
	}
	
	public static float getSpiceThumb()
	{
		return 0.25f * getThumbHeight();
	}

	public static float getFrameTop()
	{
		return 0.5f * getThumbHeight();
	}

	public static float getFrameBottom()
	{
		// The bottom sits a full thumb height below zero, for example -1.18, while the top is only
		// half a height above it.
		return -1.f * getThumbHeight();
	}

	public static float getAbsoluteAspectRatio()
	{
		return ABSOLUTE_ASPECT_RATIO;
	}

	public static int getAbsoluteIconHeight()
	{
		return ABSOLUTE_ICON_HEIGHT;
	}

	public static int getAbsoluteIconWidth()
	{
		return ABSOLUTE_ICON_WIDTH;
	}
	
	public static int getAbsoluteIconFontSize()
	{
		return ABSOLUTE_ICON_FONT_SIZE;
	}
	
	public static void setupAbsoluteIconSizes(Context context)
	{
		// The test is strict, so exactly 512 MB keeps the default sizes; the font size is not
		// changed here.
		if(AppUtils.getMemorySizeInMegabytes(context) > 512)
		{
			ABSOLUTE_ICON_WIDTH = ABSOLUTE_ICON_WIDTH_XLARGE;
			ABSOLUTE_ICON_HEIGHT = ABSOLUTE_ICON_HEIGHT_XLARGE;
		}

		// Checked independently of memory, so both changes can apply.
		if(!DeviceType.isTablet())
		{
			DELTA_TO_MOVE_CAROUSEL_DOWN = DELTA_TO_MOVE_CAROUSEL_DOWN_PHONE;
		}
	}
	
	public static int getCircleCount()
	{
		return CIRCLE_COUNT;
	}

	public static float getCircleDegress()
	{
		return CIRCLE_DEGRESS;
	}

	public static float getCircleRadius()
	{
		return CIRCLE_RADIUS;
	}

	public static float getDegressVelocity()
	{
		return DEGRESS_VELOCITY;
	}

	public static float getMinAlpha()
	{
		return MIN_ALPHA;
	}

	public static float getReflectionGipeSize()
	{
		return REFLECTION_GIPE_SIZE;
	}

	public static float getScrollVelocity()
	{
		return SCROLL_VELOCITY;
	}

	public static float getShadowSize()
	{
		return SHADOW_SIZE;
	}

	public static float getFrameBottomOffset()
	{
		return FRAME_BOTTOM_OFFSET;
	}
	
}
