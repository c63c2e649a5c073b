/*
 * Reads layout values for a ResolutionElement by property name: scale, position, size, horizontal
 * alignment and z-index. Every numeric read goes through getValue(screen, name, defValue), which
 * returns the default when the element is null or has no float under that name. The string
 * constants are the property keys, and the regex strings describe plain, pixel and percent
 * numbers.
 */
package com.rentania.mpuzzle.android.game.utils.resolution;

import org.andengine.util.HorizontalAlign;

public class ResolutionScreen
{

	public ResolutionScreen()
	{
	}

	public final static String PROPERTY_NAME_CURRENT_ENTITY = "current_entity";
	public final static float PERCENT_VALUE = 100f;

	// XML
	public static final String PROPERTY_X = "x";
	public static final String PROPERTY_Y = "y";
	public static final String PROPERTY_WIDTH = "width";
	public static final String PROPERTY_HEIGHT = "height";
	public static final String PROPERTY_ZINDEX = "zindex";
	public static final String PROPERTY_IMAGE = "image";
	public static final String PROPERTY_PADDING = "padding";
	public static final String PROPERTY_MARGIN = "margin";
	public static final String PROPERTY_COLOR = "color";
	public static final String PROPERTY_ALIGN = "align";
	public static final String PROPERTY_TEXT = "text";
	public static final String PROPERTY_FONT = "font";
	public static final String PROPERTY_LINE_WIDTH = "line_width";
	public static final String PROPERTY_SCALE = "scale";

	// XML - states
	public static final String PROPERTY_ACTIVE = "active";
	public static final String PROPERTY_INACTIVE = "inactive";

	// XML - file
	public static final String PROPERTY_FILE = "file";

	// Patterns
	private static final String NUMBER = "-?[0-9]+\\.?[0-9]*";
	/**
	 * Matches a number followed by "px", as in "12px" or "-3.5px"; NUMBER allows an optional minus
	 * sign, digits, an optional dot and more digits.
	 */
	private static final String NUMBER_PIXEL = NUMBER + "px";
	/**
	 * Matches a number followed by a percent sign, as in "50%".
	 */
	private static final String NUMBER_PERCENT = NUMBER + "\\%";

	/**
	 * Defaults to 1 so that a missing scale leaves the size unchanged.
	 */
	public float getScale(ResolutionElement screen)
	{
		return getValue(screen, PROPERTY_SCALE, 1f);
	}

	public float[] getPoint(ResolutionElement screen)
	{
		float[] res = { 0, 0 };
		res[0] = getValue(screen, PROPERTY_X, 0f);
		res[1] = getValue(screen, PROPERTY_Y, 0f);
		return res;
	}

	public float[] getSize(ResolutionElement screen)
	{
		float[] res = { 0, 0 };
		res[0] = getValue(screen, PROPERTY_WIDTH, 0f);
		res[1] = getValue(screen, PROPERTY_HEIGHT, 0f);
		return res;
	}

	/**
	 * Defaults to LEFT, and otherwise casts the stored object, so whatever is stored under "align"
	 * must be a HorizontalAlign.
	 */
	public HorizontalAlign getAlign(ResolutionElement screen)
	{
		HorizontalAlign res = HorizontalAlign.LEFT;
		if (screen.hasField(ResolutionScreen.PROPERTY_ALIGN))
		{
			res = (HorizontalAlign) screen.getObject(ResolutionScreen.PROPERTY_ALIGN);
		}
		return res;
	}

	public int getZIndex(ResolutionElement screen)
	{
		// The float is truncated toward zero, so 2.9 gives z-index 2.
		return (int) getValue(screen, PROPERTY_ZINDEX, 0);
	}

	public float getValue(ResolutionElement screen, float defValue)
	{
		// Passes a null property name straight to getFloat.
		return getValue(screen, null, defValue);
	}

	public float getValue(ResolutionElement screen, String name, float defValue)
	{
		if (screen == null)
		{
			return defValue;
		}
		// A null Float here means the element has no value under this name.
		Float result = screen.getFloat(name);
		if (result != null)
		{
			return result;
		}
		else return defValue;
	}
}
