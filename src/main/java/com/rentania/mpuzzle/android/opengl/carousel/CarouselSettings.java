/*
 * Static layout and motion constants for the carousel, mostly in scene units, several picking a
 * tablet or phone value from DeviceType.isTablet() once, at class initialization. Thumbnail
 * measures such as width, frame edges and spacing all scale from the thumb height, and the
 * carousel top and bottom are then pushed down by DELTA_TO_MOVE_CAROUSEL_DOWN.
 * setupAbsoluteIconSizes rewrites the icon pixel sizes and that downward shift, so getters reading
 * those fields return different values before and after it runs.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.content.Context;

import com.rentania.utils.AppUtils;
import com.rentania.utils.device.DeviceType;

public class CarouselSettings
{
	private static final float DELTA_TO_MOVE_CAROUSEL_DOWN_PHONE = 0.0f;
	
	private static final int CIRCLE_COUNT = 5;
	
	private static final float CIRCLE_RADIUS = DeviceType.isTablet() ? 4.6f : 6.2f;
	private static final float CIRCLE_DEGRESS = DeviceType.isTablet() ? 12f : 9f;
	
	private static final float DEGRESS_VELOCITY = 5400f;
	private static final float SCROLL_VELOCITY = 5f;
	
	public static final long PUZZLE_LIST_APPEAR_ANIMATION_DURATION = 200;
	public static final long PUZZLE_LOAD_APPEAR_ANIMATION_DURATION = 250;
	
	public static final float CAROUSEL_OFFSET_SCREEN_RATIO;
	
	/**
	 * Assigned once during class initialization: tablets get -0.05 and phones -0.025, and being
	 * final it cannot follow any later change in device type.
	 */
	static
	{
		if (DeviceType.isTablet())
			CAROUSEL_OFFSET_SCREEN_RATIO = -0.05f;
		else
			CAROUSEL_OFFSET_SCREEN_RATIO = -0.025f;
	}
	
	public static final float MIN_BRIGHT = 0.05f;
	
	private static final float THUMB_HEIGHT_DEFAULT=DeviceType.isTablet() ? 2.18f : 2.58f;
	private static final float FRAME_BOTTOM_OFFSET_DEFAULT = 0.1f;
	
	public static float DELTA_TO_MOVE_CAROUSEL_DOWN_DEFAULT = 0.145f;
	
	public static float DELTA_DESCRIPTION_BUTTON_X = -1.15f;
	public static float DELTA_DESCRIPTION_BUTTON_Y = DeviceType.isTablet() ? 0.65f : 0.92f;
	
	public static float DELTA_MEDAL_ITEM_Z_OFFSET = 0.01f;
	public static float DELTA_ROTATE_MEDAL_Z_OFFSET = 0.02f;
	
	private static float THUMB_HEIGHT = THUMB_HEIGHT_DEFAULT;
	private static float FRAME_BOTTOM_OFFSET = FRAME_BOTTOM_OFFSET_DEFAULT;
	
	public static float DELTA_TO_MOVE_CAROUSEL_DOWN = DELTA_TO_MOVE_CAROUSEL_DOWN_DEFAULT;

	private static final int ABSOLUTE_ICON_WIDTH_DEFAULT = 512;
	private static final int ABSOLUTE_ICON_HEIGHT_DEFAULT = 370;
	private static final int ABSOLUTE_ICON_FONT_SIZE_DEFAULT = 160;
	
	private static final int ABSOLUTE_ICON_WIDTH_XLARGE = 840;
	private static final int ABSOLUTE_ICON_HEIGHT_XLARGE = 604;
	private static final int ABSOLUTE_ICON_FONT_SIZE_XLARGE = 270;

	private static int ABSOLUTE_ICON_WIDTH = ABSOLUTE_ICON_WIDTH_DEFAULT;
	private static int ABSOLUTE_ICON_HEIGHT = ABSOLUTE_ICON_HEIGHT_DEFAULT;
	private static int ABSOLUTE_ICON_FONT_SIZE = ABSOLUTE_ICON_FONT_SIZE_DEFAULT;
	
	public static float MEDAL_OFFSET_Y = DeviceType.isTablet() ? -0.7f : -0.7f;
	public static float MEDAL_OFFSET_X_BIG_ICON = DeviceType.isTablet() ? 0.83f : 0.93f;
	public static float MEDAL_OFFSET_X_BIG_ICON_ROTATE = DeviceType.isTablet() ? 0.58f : 0.58f;
	public static float MEDAL_OFFSET_X_SMALL_ICON_ROTATE = DeviceType.isTablet() ? 0.98f : 1.05f;
	
	public static float getThumbHeight()
	{
		return THUMB_HEIGHT;
	}
	
	public static float getThumbWidth()
	{
		// Width is twice the height, e.g. a phone thumb of 2.58 gives 5.16.
		return getThumbHeight() * 2f;
	}
	
	public static float getThumbHalfHeight()
	{
		return getThumbHeight() / 2f;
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
	 * Subtracts the magnitude of y times the delta, so both edges drop by the same amount: on a
	 * tablet, half height 1.09 and delta 0.145 give a top of 1.09 - 0.158 = 0.932 and a bottom of
	 * -1.09 - 0.158 = -1.248.
	 */
	private static float yChangedToMoveDownCarousel(float y)
	{
		return y - Math.abs(y) * DELTA_TO_MOVE_CAROUSEL_DOWN;
	}
	
	public static float getSpiceThumb()
	{
		return getThumbHeight() * 0.25f;
	}
	
	/**
	 * The frame spans from half a thumb height above center to a full height below, e.g. 1.29 and
	 * -2.58 on a phone.
	 */
	public static float getFrameTop()
	{
		return getThumbHeight() * 0.5f;
	}
	
	public static float getFrameBottom()
	{
		return -getThumbHeight();
	}
	
	public static float getFrameBottomOffset()
	{
		return FRAME_BOTTOM_OFFSET;
	}
	
	public static int getAbsoluteIconWidth()
	{
		return ABSOLUTE_ICON_WIDTH;
	}
	
	public static int getAbsoluteIconHeight()
	{
		return ABSOLUTE_ICON_HEIGHT;
	}
	
	public static int getAbsoluteIconFontSize()
	{
		return ABSOLUTE_ICON_FONT_SIZE;
	}
	
	public static float getCircleRadius()
	{
		return CIRCLE_RADIUS;
	}
	
	public static float getCircleDegress()
	{
		return CIRCLE_DEGRESS;
	}
	
	/**
	 * Over 512 MB of memory, icon width and height switch to 840 x 604 while the font size keeps
	 * its default; on phones the downward shift becomes 0, so getCarouselTop and getCarouselBottom
	 * turn symmetric (±1.29).
	 */
	public static void setupAbsoluteIconSizes(Context context)
	{
		float memorySize = AppUtils.getMemorySizeInMegabytes(context);
		
		if (memorySize > 512)
		{
			ABSOLUTE_ICON_WIDTH  = ABSOLUTE_ICON_WIDTH_XLARGE;
			ABSOLUTE_ICON_HEIGHT = ABSOLUTE_ICON_HEIGHT_XLARGE;
		}
		
		if (!DeviceType.isTablet())
		{
			DELTA_TO_MOVE_CAROUSEL_DOWN = DELTA_TO_MOVE_CAROUSEL_DOWN_PHONE;
		}
	}
	
	public static int getCircleCount()
	{
		return CIRCLE_COUNT;
	}
	
	public static float getDegressVelocity()
	{
		return DEGRESS_VELOCITY;
	}
	
	public static float getScrollVelocity()
	{
		return SCROLL_VELOCITY;
	}
}
