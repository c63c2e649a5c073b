/*
 * Button that takes its font from the app's assets when it is inflated from XML with a fontName
 * attribute. Both constructors route through init, which does nothing in the layout editor or when
 * no attributes are given.
 */
package com.zaldaren.mpuzzle.android.widget.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.zaldaren.mpuzzle.android.commonlibrary.R;

public class TypefaceButton extends Button {

	public TypefaceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public TypefaceButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Reads fontName from the TypefaceView styleable, loads that asset as the typeface and applies
	 * it. Without the attribute the default typeface stays, and the TypedArray is recycled in both
	 * cases.
	 */
	private void init(AttributeSet attrs) {
		if (isInEditMode() || null == attrs) {
			return;
		}
		final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TypefaceView);
		String fontName = typedArray.getString(R.styleable.TypefaceView_fontName);
		
		if (null != fontName) {
			final Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), fontName);   
			setTypeface(myTypeface);
		}
		typedArray.recycle();
	}
}
