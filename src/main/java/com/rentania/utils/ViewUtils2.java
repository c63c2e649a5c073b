/*
 * Static helpers for Android views: dp and pixel conversion, inflation, margins and size through
 * layout params, visibility, scroll-edge tests, fitting content larger than the screen, and
 * one-shot tree-observer callbacks. The layout-param helpers edit params in place where they can
 * and then call requestLayout or setLayoutParams so the change takes effect.
 */
package com.rentania.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.rentania.mpuzzle.android.DrawableResourceIds;

public class ViewUtils2
{
	public static int dpToPx(Context context, int dimensionDp)
	{
		// The factor is horizontal physical dpi over 160, not DisplayMetrics.density, so it
		// follows the real screen dpi rather than the density bucket. For example, xdpi 320 gives
		// a factor of 2, so 16dp becomes 32px.
		float density = context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
		return Math.round(dimensionDp * density);
	}

	public static int pxToDp(Resources resources, int dimensionPx)
	{
		float density = resources.getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
		// Divides by the same xdpi factor, so it inverts dpToPx up to rounding.
		return Math.round(dimensionPx / density);
	}

	public static View inflate(Context context, int layoutId, ViewGroup root)
	{
		// attachToRoot is true, so the inflated views are added to root and root is the returned
		// view.
		return LayoutInflater.from(context).inflate(layoutId, root, true);
	}

	public static View inflate(Context context, int layoutId)
	{
		// There is no parent, so layout_* attributes on the layout's root element are not applied.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	@Deprecated
	public static void runOnPreDraw(final View view, final Action action)
	{
		view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw()
			{
				// The listener removes itself before the action runs, so the action runs only
				// once. Returning true lets the current frame draw.
				view.getViewTreeObserver().removeOnPreDrawListener(this);
				action.call();
				return true;
			}
		});
	}

	public static boolean getMargins(View view, Rect outRect)
	{
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (!(layoutParams instanceof ViewGroup.MarginLayoutParams))
		{
			return false;
		}
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
		outRect.left = params.leftMargin;
		outRect.right = params.rightMargin;
		outRect.top = params.topMargin;
		outRect.bottom = params.bottomMargin;
		return true;
	}
	
	public static void setMargins(View view, Rect margins)
	{
		setMargins(view, margins, null);
	}
	
	public static void setMargins(View view, Rect margins, Size2 newSize)
	{
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// Existing RelativeLayout params are reused as they are. Other params are copied into new
		// RelativeLayout params. If the view has no params, newSize must not be null.
		RelativeLayout.LayoutParams params = toRelativeLayoutParams(layoutParams, newSize);
		if (newSize != null)
		{
			params.width = newSize.getWidth();
			params.height = newSize.getHeight();
		}
		params.setMargins(margins.left, margins.top, margins.right, margins.bottom);
		// setLayoutParams is needed because params may be a new object that the view does not hold
		// yet.
		view.setLayoutParams(params);
		view.requestLayout();
	}

	private static RelativeLayout.LayoutParams toRelativeLayoutParams(ViewGroup.LayoutParams params, Size2 sizeToUseIfNull)
	{
		if (params instanceof RelativeLayout.LayoutParams)
		{
			return (RelativeLayout.LayoutParams) params;
		}
		else
		{
			if (params == null)
			{
				return new RelativeLayout.LayoutParams(sizeToUseIfNull.getWidth(), sizeToUseIfNull.getHeight());
			}
			else
			{
				return new RelativeLayout.LayoutParams(params);
			}
		}
	}
	
	public static void setGone(View view, boolean gone)
	{
		// GONE also removes the view's space from layout, while setVisible uses INVISIBLE, which
		// keeps the space.
		int visibilityState = gone ? View.GONE : View.VISIBLE;
		view.setVisibility(visibilityState);
	}

	public static void setVisible(View view, boolean visible)
	{
		int visibilityState = visible ? View.VISIBLE : View.INVISIBLE;
		view.setVisibility(visibilityState);
	}

	public static void removeViewFromParent(ViewGroup view)
	{
		ViewParent parent = view.getParent();
		// Casting null is allowed, so a detached view is ignored. A parent that is not a ViewGroup
		// throws ClassCastException.
		ViewGroup parentViewGroup = (ViewGroup) parent;
		if (parentViewGroup != null)
		{
			parentViewGroup.removeView(view);
		}
	}

	public static void setSize(View view, Size2 size)
	{
		setSize(view, size.getWidth(), size.getHeight());
	}

	public static void setSize(View view, int width, int height)
	{
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null)
		{
			// A view with no params gets plain ViewGroup.LayoutParams of the given size.
			view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		}
		else
		{
			layoutParams.width = width;
			layoutParams.height = height;
			// The existing params are changed in place, so requestLayout is what applies the new
			// size.
			view.requestLayout();
		}
	}

	public static void setWidth(View view, int width)
	{
		// Uses the current laid-out height, which is 0 before the first layout.
		setSize(view, width, view.getHeight());
	}

	public static void setHeight(View view, int height)
	{
		setSize(view, view.getWidth(), height);
	}

	/**
	 * The content is the screen height plus fringes on both sides, widened to the ratio, or made
	 * screen-wide if that is taller. With screen 1000x500, ratio 2.0 and fringes 0.1, the height
	 * is 600 and the width 1200, giving offsets of -100 horizontally and -50 vertically. With
	 * ratio 1.0 the content becomes 1000x1000, with offsets 0 and -250. Negative offsets are how
	 * far the content extends past each screen edge.
	 */
	public static void calculateOutOfScreen(Size2 screenSize, double contentRatio, double fringesOffsetPercent, Size2 outSize, Rect roomOverscanOffsets)
	{
		int screenWidth = screenSize.getWidth();
		int screenHeadth = screenSize.getHeight();
		int contentHeight = screenHeadth + 2 * (int)(screenHeadth * fringesOffsetPercent);
		int contentWidth;
		if (contentHeight < screenWidth / contentRatio)
		{
			contentWidth = screenWidth;
			contentHeight = (int) (screenWidth / contentRatio);
		}
		else
		{
			contentWidth = (int) (contentHeight * contentRatio);
		}
		int contentOverscanOffsetX = (contentWidth - screenWidth) / 2;
		int contentOverscanOffsetY = (contentHeight - screenHeadth) / 2;
		outSize.setWidth(contentWidth);
		outSize.setHeight(contentHeight);
		roomOverscanOffsets.left = roomOverscanOffsets.right = -contentOverscanOffsetX;
		roomOverscanOffsets.top = roomOverscanOffsets.bottom = -contentOverscanOffsetY;
	}

	/**
	 * Checks if coordinates <code>(x, y)</code> are on the available area of view without considering any clipping
	 */
	public static boolean inViewBounds(View view, int x, int y)
	{
		Rect viewDrawingRect = new Rect();
		view.getDrawingRect(viewDrawingRect);
		// getDrawingRect gives the visible area in the view's own coordinates, including scroll.
		// It is shifted by the position from ViewUtils.getViewContentPosition before x and y are
		// tested.
		int[] contentPosition = ViewUtils.getViewContentPosition(view);
		viewDrawingRect.offset(contentPosition[0], contentPosition[1]);
		return viewDrawingRect.contains(x, y);
	}

	public static boolean isLeftEdgeOfScrollViewHasBeenReached(HorizontalScrollView horizontalScrollView)
	{
		return horizontalScrollView.getScrollX() == 0;
	}
	
	public static boolean isStartEdgeOfScrollViewHasBeenReached(View scrollView)
	{
		if (scrollView instanceof HorizontalScrollView)
		{
			return isLeftEdgeOfScrollViewHasBeenReached((HorizontalScrollView)scrollView);
		}
		else if (scrollView instanceof ScrollView)
		{
			return isTopEdgeOfScrollViewHasBeenReached((ScrollView)scrollView);
		}			
		throw new IllegalArgumentException("Argument <scrollView> " + scrollView + " is not ScrollView nor HorizontalScrollView");
	}

	
	public static boolean isTopEdgeOfScrollViewHasBeenReached(ScrollView scrollView)
	{
		return scrollView.getScrollY() == 0;
	}

	public static boolean isRightEdgeOfScrollViewHasBeenReached(HorizontalScrollView horizontalScrollView, int step)
	{
		// Compares the last child's right edge with the visible right edge, width plus scrollX,
		// and only exact equality counts. For example, a child right edge of 1500, a width of 500
		// and a scrollX of 1000 gives true.
		View mainView = horizontalScrollView.getChildAt(horizontalScrollView.getChildCount() - 1);
		int bottomBorderOfViews = mainView.getRight();

		int scrollViewBottomBorder = horizontalScrollView.getWidth() + horizontalScrollView.getScrollX();

		if (bottomBorderOfViews == scrollViewBottomBorder)
		{
			return true;
		}

		return false;
	}
	
	public static boolean isEndEdgeOfScrollViewHasBeenReached(View scrollView, int step)
	{
		if (scrollView instanceof HorizontalScrollView)
		{
			return isRightEdgeOfScrollViewHasBeenReached((HorizontalScrollView)scrollView, step);
		}
		else if (scrollView instanceof ScrollView)
		{
			return isBottomEdgeOfScrollViewHasBeenReached((ScrollView)scrollView, step);
		}			
		throw new IllegalArgumentException("Argument <scrollView> " + scrollView + " is not ScrollView nor HorizontalScrollView");
	}

	public static boolean isBottomEdgeOfScrollViewHasBeenReached(ScrollView scrollView, int step)
	{
		// Works like the horizontal check: the last child's bottom must exactly equal height plus
		// scrollY.
		View mainView = scrollView.getChildAt(scrollView.getChildCount() - 1);
		int bottomBorderOfViews = mainView.getBottom();

		int scrollViewBottomBorder = scrollView.getHeight() + scrollView.getScrollY();
		
		if(scrollViewBottomBorder == bottomBorderOfViews)
		{
			return true;
		}
		return false;
	}

	public static void temporarilyDisableButton(final View button)
	{
		button.setClickable(false);
		// Re-enables clicks 300 ms later through the view's message queue, which blocks quick
		// repeated taps.
		button.postDelayed(() -> button.setClickable(true), 300);
	}

	public interface ViewCallback
	{
		void onView(View view);
	}

	public interface ParentCallback
	{
		void onGetParent(ViewParent parent);
	}

	public static void getParentWhenAvailable(final View view, final ParentCallback callback)
	{
		// An attached view gets the callback at once. Otherwise it waits for the first global
		// layout pass and reads the parent then.
		final ViewParent parent = view.getParent();
		if (parent != null)
		{
			callback.onGetParent(parent);
		}
		else
		{
			setOnViewPlacedOnLayoutListener(view, new ViewCallback() {
				
				@Override
				public void onView(View view)
				{
					callback.onGetParent(view.getParent());
				}
			});
		}
	}

	public static void setOnViewPlacedOnLayoutListener(final View view, final ViewCallback callback)
	{
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout()
			{
				// The listener removes itself first, so the callback runs only on the first layout
				// pass.
				unregisterGlobalLayoutListener(view, this);
				callback.onView(view);
			}
		});
	}
	
	static private void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener)
	{
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		// A null observer is skipped without an error.
		if (viewTreeObserver == null) return;

		viewTreeObserver.removeOnGlobalLayoutListener(listener);
	}


	static private void unregisterGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener)
	{
		ViewUtils2.removeGlobalLayoutListener(view, listener);
	}

	/** scale both in x and y */
	public static void setScale(View view, float scale)
	{
		view.setScaleX(scale);
		view.setScaleY(scale);
	}

	public static int getSelectorTextureId()
	{
		// Returns a drawable resource id taken from DrawableResourceIds.
		return DrawableResourceIds.puzzle_selector_empty_preview;
	}

	public static void setViewGroupEnabled(ViewGroup vg, boolean enabled)
	{
		// Recurses through every descendant, but the enabled state of vg itself is left unchanged.
		for (int idx = 0; idx < vg.getChildCount(); ++idx)
		{
			View view = vg.getChildAt(idx);
			view.setEnabled(enabled);

			if (view instanceof ViewGroup)
			{
				setViewGroupEnabled( (ViewGroup) view, enabled);
			}
		}
	}

}
