package com.rentania.mpuzzle.android.widget.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.rentania.mpuzzle.android.TypefaceStyleables;

/**
 * A ToggleButton that takes its font from the TypefaceView attribute, like TypefaceButton.
 */
public class TypefaceToggleButton extends ToggleButton {

	public TypefaceToggleButton(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    applyAttributes(attrs);
	}

	public TypefaceToggleButton(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs) {
		if(isInEditMode())
			return;
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,TypefaceStyleables.TypefaceView);
			String fontName = a.getString(0);
			if (fontName != null)
				setTypeface(TypefaceCache.get(getContext(), fontName));
			a.recycle();
		}
	}
}
