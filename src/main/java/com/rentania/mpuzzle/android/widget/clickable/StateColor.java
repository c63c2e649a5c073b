/*
 * Builds colour state lists from one base colour: a darker shade for pressed, the colour itself
 * for enabled, and a half-transparent version otherwise. toStateColor applies the same conversion
 * to existing lists that do not vary by state.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.res.ColorStateList;
import android.graphics.Color;

public class StateColor extends ColorStateList
{
	public StateColor(int[][] states, int[] colors)
	{
		super(states, colors);
	}

	public static ColorStateList createStateColor(int baseColor)
	{
		final int red = Color.red(baseColor);
		final int green = Color.green(baseColor);
		final int blue = Color.blue(baseColor);
		final int alpha = Color.alpha(baseColor);

		final int grayColor = Color.GRAY;
		final int grayRed = Color.red(grayColor);
		final int grayGreen = Color.green(grayColor);
		final int grayBlue = Color.blue(grayColor);

		// Each channel is scaled by the matching channel of Color.GRAY (136 of 255), keeping
		// alpha; a red of 200 becomes 200*136/255 = 106.
		final int pressedColor = Color.argb(alpha, multiplyChannel(red, grayRed), multiplyChannel(green, grayGreen), multiplyChannel(blue, grayBlue));
		// Only alpha changes here: 255 becomes 127 through integer division, and the hue stays the
		// same.
		final int disabledColor = Color.argb((alpha / 2), red, green, blue);

		// ColorStateList picks the first entry whose states match, so pressed must come before
		// enabled, and the empty set last catches every remaining state, such as disabled.
		int[][] colorStateList = new int[][] { { android.R.attr.state_pressed }, { android.R.attr.state_enabled }, {} };

		int[] colors = new int[] { pressedColor, baseColor, disabledColor };

		return new StateColor(colorStateList, colors);
	}

	public static ColorStateList toStateColor(ColorStateList baseColor)
	{
		// Stateless lists have a single colour, so the base colour is taken from getDefaultColor.
		if (!baseColor.isStateful())
		{
			baseColor = createStateColor(baseColor.getDefaultColor());
		}

		return baseColor;
	}

	private static int multiplyChannel(int baseChannel, int mask)
	{
		// Integer division truncates; with both inputs in 0..255 the result stays in 0..255.
		return (baseChannel * mask / 255);
	}
}
