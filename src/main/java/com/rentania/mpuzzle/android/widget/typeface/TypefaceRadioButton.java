/*
 * Radio button that, when built from XML outside the layout editor, looks up the font name at
 * index 0 of the TypefaceView styleable and sets the cached typeface. It leaves the default font
 * when the attribute is absent.
 */
package com.rentania.mpuzzle.android.widget.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.rentania.mpuzzle.android.TypefaceStyleables;

public class TypefaceRadioButton extends RadioButton {

	public TypefaceRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public TypefaceRadioButton(Context context, AttributeSet attrs) {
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
            // Recycled even when no font name was given.
            a.recycle();
        }
    }
}
