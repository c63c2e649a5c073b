/*
 * CheckBox that swaps incoming backgrounds and text colors for the results of StateDrawable.create
 * and StateColor before passing them on. Unlike the two button classes, it extends the platform
 * CheckBox directly and adds a single-argument constructor.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class ClickableCheckBox extends CheckBox
{


	public ClickableCheckBox(Context context)
	{
		super(context);
	}
	
	public ClickableCheckBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ClickableCheckBox(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}	
	
	@Override
	public void setBackground(Drawable background)
	{	
	    // Both background setters convert the drawable, so a drawable set either way reaches the
	    // parent in converted form.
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
		// The int overload and the ColorStateList overload each go through StateColor, so text
		// color is converted whichever one a caller uses.
		super.setTextColor(StateColor.createStateColor(color));
	}
	
	@Override
	public void setTextColor(ColorStateList colors) 
	{
		super.setTextColor(StateColor.toStateColor(colors));
	}
}
