/*
 * Wraps every background and image drawable with StateDrawable.create before passing it to the
 * ResizableImageView superclass, including images set by resource id. Unlike the antialiasing
 * variant, it calls StateDrawable.create directly, so a subclass has no single method to override.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.rentania.mpuzzle.android.widget.ResizableImageView;


/**
 * Image view that wraps every drawable set on it with {@link StateDrawable#create}.
 * 
 */
public class ClickableResizableImageView extends ResizableImageView {

	public ClickableResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public ClickableResizableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setBackground(Drawable background) {
	    super.setBackground(StateDrawable.create(background));
	};
	
	@SuppressWarnings("deprecation")
    @Override
	public void setBackgroundDrawable(Drawable background) {
	    super.setBackgroundDrawable(StateDrawable.create(background));
	};
	
	@Override
	public void setImageDrawable(Drawable drawable) {
	    super.setImageDrawable(StateDrawable.create(drawable));
	};
	
	@Override
	public void setImageResource(int resourceId) {
	    // Resource 0 clears the image without wrapping. Any other id is resolved to a drawable so
	    // that it goes through the wrapper.
	    if (resourceId == 0)
	        super.setImageResource(0);
	    else
	        super.setImageDrawable(StateDrawable.create(getResources().getDrawable(resourceId)));
	};
}
