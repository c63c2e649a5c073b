/*
 * Single-layer drawable that greys its wrapped drawable while pressed and lowers its alpha while
 * not enabled; create passes null through unchanged.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class StateDrawable extends LayerDrawable
{
	public static Drawable create(Drawable drawable)
	{
		if(drawable == null)
		{
			return null;
		}
				
		return new StateDrawable(drawable);
	}
		
	protected ColorFilter mPressedFilter;
	protected int mDisabledAlpha;

	public StateDrawable(Drawable drawable)
	{
		// The wrapped drawable is the only layer.
		super( new Drawable[] { drawable } );
		
		// Multiplies each colour channel by grey and adds 1, darkening the pressed image.
		mPressedFilter = new LightingColorFilter(Color.GRAY, 1);
		// Alpha out of 255 used when state_enabled is absent.
		mDisabledAlpha = 130;
	}

	@Override
	protected boolean onStateChange(int[] states) 
	{
		// Both flags start false, so a state set without state_enabled counts as disabled.
		boolean enabled = false;
	    boolean pressed = false;
	    for (int state : states) 
	    {
	        if (state == android.R.attr.state_pressed) 
	        {
                pressed = true;
	        } 
	        else if (state == android.R.attr.state_enabled) 
	        {
	            enabled = true;
	        }
	    }
	    // Mutating first keeps the filter and alpha from reaching drawables that share this one's
	    // state.
	    mutate();
	    setColorFilter(pressed ? mPressedFilter : null);
	    setAlpha(enabled ? 255 : mDisabledAlpha);
	    invalidateSelf();
	    return super.onStateChange(states);
	}

	/**
	 * Always true, so the view passes its state changes to onStateChange.
	 */
	@Override
	public boolean isStateful()
	{
		return true;
	}
}
