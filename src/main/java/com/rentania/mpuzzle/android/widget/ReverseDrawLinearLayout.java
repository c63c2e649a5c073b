/*
 * A LinearLayout that draws its children in reverse order, so the first child is painted last and
 * appears on top of any sibling it overlaps.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ReverseDrawLinearLayout extends LinearLayout
{
	public ReverseDrawLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		enableReverseDrawing();
	}

	public ReverseDrawLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		enableReverseDrawing();
	}

	public ReverseDrawLinearLayout(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		enableReverseDrawing();
	}

	public ReverseDrawLinearLayout(Context context)
	{
		super(context);
		enableReverseDrawing();
	}

	private void enableReverseDrawing()
	{
		// getChildDrawingOrder is consulted only once this is enabled.
		setChildrenDrawingOrderEnabled(true);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i)
	{
		// Drawing step i paints child childCount-1-i: with 3 children, the order is 2, 1, 0.
		return childCount - i - 1;
	}
}
