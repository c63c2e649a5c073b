/*
 * A radio button that converts every background and text colour it is given before passing it to
 * the superclass. Backgrounds go through StateDrawable.create, and colours become state lists from
 * StateColor, so values set in code or from layout attributes take the same route.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.rentania.mpuzzle.android.widget.typeface.TypefaceRadioButton;

public class ClickableRadioButton extends TypefaceRadioButton
{
	public ClickableRadioButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void setBackground(Drawable background)
	{
		// Both background setters wrap the drawable the same way, whichever one the framework or
		// caller uses.
		super.setBackground(StateDrawable.create(background));
	}

	@Override
	public void setBackgroundDrawable(Drawable background)
	{
		super.setBackgroundDrawable(StateDrawable.create(background));
	}

	@Override
	public void setTextColor(int color)
	{
		// A single colour becomes a three-entry list with pressed, enabled and fallback colours,
		// so the text changes with the button's state.
		super.setTextColor(StateColor.createStateColor(color));
	}

	public ClickableRadioButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void setTextColor(ColorStateList colors)
	{
		// Lists that already vary by state are kept as given; a plain list is rebuilt from its
		// default colour.
		super.setTextColor(StateColor.toStateColor(colors));
	}
}
