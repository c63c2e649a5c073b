/*
 * A FrameLayout whose child can be dragged upward with a ViewDragHelper, from rest at top 0 up to
 * one full panel height, when the swipeEnabled attribute or setter allows it. A touch released
 * with the child at rest counts as a click; releasing it anywhere else makes it settle fully
 * upward. The callback hears onDrag when dragging starts and onClose when the child comes to rest
 * at the upper limit. computeScroll keeps the settle animation running frame by frame.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.rentania.mpuzzle.android.StyleableIds;

import androidx.customview.widget.ViewDragHelper;

public class SwipePanel extends FrameLayout
{
	private boolean swipeEnabled;
	private DragCallback dragCallback;
	private ViewDragHelper dragHelper;
	private SwipePanelCallback callback;

	public interface SwipePanelCallback
	{
		void onClick();

		void onDrag();

		void onClose();
	}

	/**
	 * This constructor reads no attributes, so swipeEnabled stays false until setSwipeEnabled.
	 */
	public SwipePanel(@NonNull Context context)
	{
		super(context);
	}

	public SwipePanel(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		readAttributes(attrs);
	}

	public SwipePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		readAttributes(attrs);
	}

	public SwipePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(attrs);
	}

	private void readAttributes(@Nullable AttributeSet attrs)
	{
		TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.SwipePanel, 0, 0);
		swipeEnabled = ta.getBoolean(StyleableIds.SwipePanel_swipeEnabled, false);
		ta.recycle();
	}

	@Override
	public void computeScroll()
	{
		super.computeScroll();

		// continueSettling moves the child one step and returns true while the settle is still
		// running, so another frame is requested.
		if (dragHelper.continueSettling(true))
		{
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// The helper only exists after attach, so touch and scroll handling expect an attached
		// panel.
		dragCallback = new DragCallback();
		dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// With swiping off, children keep their touches; otherwise the helper intercepts once it
		// sees a drag.
		return swipeEnabled && dragHelper.shouldInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (swipeEnabled)
		{
			dragHelper.processTouchEvent(event);
		}

		// An up event with the child still at top 0 is reported as a click, whether or not swiping
		// is enabled.
		if (event.getAction() == MotionEvent.ACTION_UP && dragCallback.topOffset == 0)
		{
			if (callback != null)
			{
				callback.onClick();
			}
		}
		// Returning true keeps the rest of each gesture coming to this panel.
		return true;
	}

	public void setSwipeEnabled(boolean swipeEnabled)
	{
		this.swipeEnabled = swipeEnabled;
	}

	public void setSwipePanelCallback(SwipePanelCallback callback)
	{
		this.callback = callback;
	}

	private class DragCallback extends ViewDragHelper.Callback
	{
		/**
		 * The captured child's latest top, used for the click check, the release decision and
		 * onClose.
		 */
		private int topOffset;
		private int dragState;

		private int getTopLimit()
		{
			return 0;
		}

		private int getBottomLimit()
		{
			// Minus the panel height, which is the child moved fully off the top.
			return -getHeight();
		}

		@Override
		public boolean tryCaptureView(View child, int pointerId)
		{
			return true;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy)
		{
			// Keeps top between -height and 0: in a 600-pixel panel a drag to -700 stops at -600,
			// and one to 50 stops at 0.
			return Math.min(Math.max(getBottomLimit(), top), getTopLimit());
		}

		@Override
		public int getViewVerticalDragRange(View child)
		{
			return getTopLimit() - getBottomLimit();
		}

		// drag states: 0 idle, 1 dragging, 2 settling
		@Override
		public void onViewDragStateChanged(int state)
		{
			if (state == dragState)
			{
				return;
			}

			if (state == 1)
			{
				if (callback != null)
				{
					callback.onDrag();
				}
			}

			if (state == 0)
			{
				if (dragState == 1 || dragState == 2)
				{
					if (callback != null)
					{
						// offset >= 0 means top is at or above -height, which after clamping means
						// exactly at the upper limit, so onClose fires only when a drag or settle
						// ends there.
						int offset = getBottomLimit() - topOffset;
						if (offset >= 0)
						{
							callback.onClose();
						}
					}
				}
			}
			dragState = state;
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy)
		{
			topOffset = top;
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel)
		{
			super.onViewReleased(releasedChild, xvel, yvel);

			// Any release away from rest settles to the upper limit; nothing here moves the child
			// back to 0.
			if (topOffset != 0)
			{
				dragHelper.settleCapturedViewAt(releasedChild.getLeft(), getBottomLimit());
				invalidate();
			}
		}
	}
}
