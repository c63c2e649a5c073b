/*
 * Text view that reads a font file name and a rotation angle from its XML attributes, then draws
 * its text turned about its centre. init stores both values once at construction, and onDraw
 * applies the stored angle on every draw.
 */
package com.zaldaren.mpuzzle.android.widget.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaldaren.mpuzzle.android.commonlibrary.R;

public class TypefaceTextView extends TextView {
	
	/**
	 * Rotation angle read from the rotation attribute. It stays 0 in edit mode or without
	 * attributes, so the text is drawn unrotated.
	 */
	private float mRotation;

	public TypefaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		if (isInEditMode() || null == attrs) {
			return;
		}
		final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TypefaceView);
		String fontName = typedArray.getString(R.styleable.TypefaceView_fontName);
		// Defaults to 0 when the attribute is absent, which keeps onDraw on its plain path.
		mRotation = typedArray.getFloat(R.styleable.TypefaceView_rotation, 0);
		
		if (null != fontName) {
			final Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), fontName);   
			setTypeface(myTypeface);
		}
		typedArray.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (mRotation == 0) {
			super.onDraw(canvas);
		} else {
			// Saving and restoring around the rotation limits it to this view's text, so later
			// drawing on the canvas is not turned. Pivots use integer halves: on a 201x50 view the
			// centre is (100, 25).
			canvas.save();
			canvas.rotate(mRotation, (int) getWidth() / 2, (int) getHeight() / 2);
			super.onDraw(canvas);
			canvas.restore();
		}
	}
}
