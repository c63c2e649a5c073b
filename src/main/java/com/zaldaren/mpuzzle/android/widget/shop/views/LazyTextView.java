/*
 * TextView whose requestLayout is empty, so new text never requests a layout pass; its bounds
 * change only when something else lays out the parent.
 */
package com.zaldaren.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LazyTextView extends TextView
{

	public LazyTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public LazyTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LazyTextView(Context context)
	{
		super(context);
	}

	@Override
	public void requestLayout()
	{
	}

}
