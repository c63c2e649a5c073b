/*
 * Passes every background and image drawable through wrapDrawable, which applies
 * StateDrawable.create, before it reaches the LiteAntialiasingImageView superclass. This covers
 * drawables set from resources too. Subclasses can override wrapDrawable to change or skip the
 * wrap for all four setters at once.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;


/**
 * Image view that wraps every drawable set on it with {@link StateDrawable#create}.
 * 
 */
public class ClickableLiteAntialiasingImageView extends LiteAntialiasingImageView {

	public ClickableLiteAntialiasingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public ClickableLiteAntialiasingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The one point where wrapping is decided. All the setters below call it.
	 */
	protected Drawable wrapDrawable(Drawable d) {
	    return StateDrawable.create(d);
	}
	
	//code of setBackground, setBackgroundDrawable, setImageDrawable fully the same with ClickableResizableImageView
	@Override
	public void setBackground(Drawable background) {
	    super.setBackground(wrapDrawable(background));
	};
	
	@SuppressWarnings("deprecation")
    @Override
	public void setBackgroundDrawable(Drawable background) {
	    super.setBackgroundDrawable(wrapDrawable(background));
	};
	
	@Override
	public void setImageDrawable(Drawable drawable) {
	    super.setImageDrawable(wrapDrawable(drawable));
	};
	
	@Override
	public void setImageResource(int resourceId) {
	    // Resource 0 clears the image through the superclass without wrapping anything.
	    if (resourceId == 0)
	        super.setImageResource(0);
	    else
            super.setImageDrawable(wrapDrawable(ContextCompat.getDrawable(getContext(), resourceId)));
	};
}
