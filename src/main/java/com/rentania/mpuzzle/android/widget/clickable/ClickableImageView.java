/*
 * Image view that wraps each background and image drawable it receives in a StateDrawable, so that
 * pressing the view greys its content and disabling it fades the content.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClickableImageView extends ImageView
{
	public ClickableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ClickableImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackground(Drawable background)
	{
		// StateDrawable.create returns null for null input, so clearing the background still
		// works.
		super.setBackground(StateDrawable.create(background));
	}

	@Override
	public void setBackgroundDrawable(Drawable background)
	{
		super.setBackgroundDrawable(StateDrawable.create(background));
	}

	@Override
	public void setImageDrawable(Drawable image)
	{
		super.setImageDrawable(StateDrawable.create(image));
	}
	
	@Override
	public void setImageResource(int resId)
	{
		// Id 0 goes straight to the superclass, which clears the image instead of looking up a
		// resource.
		if(resId == 0)
		{
			super.setImageResource(0);
		}
		else
		{
			// Any other id is loaded here and wrapped, as in setImageDrawable.
			super.setImageDrawable(StateDrawable.create(getResources().getDrawable(resId)));
		}
	}
}
