/*
 * ImageView whose requestLayout is empty, so content changes such as a new image never request a
 * layout pass through this view.
 */
package com.zaldaren.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LazyImageView extends ImageView
{

	public LazyImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public LazyImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LazyImageView(Context context)
	{
		super(context);
	}

	@Override
	public void requestLayout()
	{
	}

}
