/*
 * Toggle button on the typeface-aware parent that replaces each background drawable with
 * StateDrawable.create's result. It replaces each text color with the result of StateColor,
 * matching the other clickable widgets.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.rentania.mpuzzle.android.widget.typeface.TypefaceToggleButton;

public class ClickableToggleButton extends TypefaceToggleButton
{
	public ClickableToggleButton(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}

	public ClickableToggleButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	@Override
	public void setBackground(Drawable background)
	{	
		// Both background setters convert the drawable, so the deprecated setter does not bypass
		// the conversion.
		super.setBackground(StateDrawable.create(background));		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundDrawable(Drawable background)
	{
		super.setBackgroundDrawable(StateDrawable.create(background));		
	}
	
	@Override
	public void setTextColor(int color) 
	{
		// Each color overload converts its argument, so int colors and ColorStateLists end up
		// handled the same way.
		super.setTextColor(StateColor.createStateColor(color));
	}
	
	@Override
	public void setTextColor(ColorStateList colors) 
	{
		super.setTextColor(StateColor.toStateColor(colors));
	}
}
