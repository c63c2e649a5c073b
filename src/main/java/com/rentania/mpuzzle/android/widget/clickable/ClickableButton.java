/*
 * Button that passes every background drawable through StateDrawable.create and every text color
 * through StateColor before handing it to the typeface-aware parent. This applies to any caller of
 * these setters.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.rentania.mpuzzle.android.widget.typeface.TypefaceButton;

public class ClickableButton extends TypefaceButton
{
	public ClickableButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ClickableButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setBackground(Drawable background)
	{	
		// Both background setters convert the drawable. A drawable set through either the
		// deprecated or the newer entry point therefore gets the same treatment.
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
		// Both color overloads are converted, so a plain int color and a ColorStateList both reach
		// the parent as StateColor results.
		super.setTextColor(StateColor.createStateColor(color));
	}
	
	@Override
	public void setTextColor(ColorStateList colors) 
	{
		super.setTextColor(StateColor.toStateColor(colors));
	}
}
