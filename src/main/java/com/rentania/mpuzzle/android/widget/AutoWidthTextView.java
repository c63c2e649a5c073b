/*
 * Sizes a text view so its width follows its background drawable's aspect ratio at the height set
 * in its layout params, and makes both sizes exact. Without a background it measures like its
 * superclass. The computed size is written back into the layout params before the superclass
 * measures the text, then replaces the measured size.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.rentania.mpuzzle.android.widget.typeface.TypefaceTextView;

public class AutoWidthTextView extends TypefaceTextView
{
	public AutoWidthTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public AutoWidthTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		Drawable d = getBackground();

		if (d == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		// Width follows the background's aspect ratio at the layout height
		int h = getLayoutParams().height;
		// Rounds up so the width never falls short of the ratio. For example, a 100x30 background
		// at height 50 gives 50*100/30 = 166.67, so the width is 167.
		int w = (int) Math.ceil((float) h * d.getIntrinsicWidth() / d.getIntrinsicHeight());
		
		int newHeightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		int newWidthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);

		// The computed size goes into the layout params so the parent sees it on later layout
		// passes.
		getLayoutParams().height = h;
		getLayoutParams().width = w;

		// Lets the superclass lay out the text; its measured size is then overwritten below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		w = MeasureSpec.getSize(newWidthSpec);
		h = MeasureSpec.getSize(newHeightSpec);
		setMeasuredDimension(w, h);
	}
}
