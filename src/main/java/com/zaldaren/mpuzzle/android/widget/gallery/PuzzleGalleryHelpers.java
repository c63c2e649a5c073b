/*
 * Holds two shared PuzzleGalleryHelper strategies that carry out the same gallery operations along
 * one axis. HORIZONTAL maps sizes, coordinates and layout params to width and x, and VERTICAL maps
 * them to height and y. get() picks the strategy from a gallery's concrete class, so callers
 * holding a helper can work along its axis without branching on orientation.
 */
package com.zaldaren.mpuzzle.android.widget.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.utils.CollapseAnimation;
import com.zaldaren.utils.ViewUtils;

public class PuzzleGalleryHelpers {

	public static final PuzzleGalleryHelper HORIZONTAL = new PuzzleGalleryHelper() {

		@Override
		public int getBackgroundResource() {
			return R.drawable.puzzle_selector_top_panel;
		}

		@Override
		public void setSize(View view, int size) {
			ViewUtils.setWidth(view, size);
		}

		@Override
		public int getViewSize(View view) {
			return view.getWidth();
		}

		@Override
		public float getCoordinate(SimpleMotionEvent simpleMotionEvent) {
			return simpleMotionEvent.getX();
		}

		@Override
		public int getOrientation() {
			return LinearLayout.HORIZONTAL;
		}

		@Override
		public LinearLayout.LayoutParams createLayoutParamsForMainPart() {
			// Zero along the scroll axis and wrap-content across it.
			return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		@Override
		public void setContentToScrollView(ViewGroup scrollView, View listView) {
			// Content fills the scroll view along the scroll axis and wraps across it.
			scrollView.addView(listView, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		}

		@Override
		public ViewGroup.LayoutParams createOffsetLayoutParams() {
			// Offset views wrap along the scroll axis and are one pixel thick across it.
			return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		}

		@Override
		public void collapse(View target, int size) {
			// Animates the width collapse, passing this helper and a transformer built from size.
			ViewUtils.collapseHorizontal(target, this, new CollapseAnimation.TransformatorWithDefaultSize(size));
		}
	};

	/**
	 * Mirror of HORIZONTAL with width and height, and x and y, swapped.
	 */
	public static final PuzzleGalleryHelper VERTICAL = new PuzzleGalleryHelper() {

		@Override
		public int getBackgroundResource() {
			return R.drawable.puzzle_selector_right_panel;
		}

		@Override
		public void setSize(View view, int size) {
			ViewUtils.setHeight(view, size);
		}

		@Override
		public int getViewSize(View view) {
			return view.getHeight();
		}

		@Override
		public float getCoordinate(SimpleMotionEvent simpleMotionEvent) {
			return simpleMotionEvent.getY();
		}

		@Override
		public int getOrientation() {
			return LinearLayout.VERTICAL;
		}

		@Override
		public LinearLayout.LayoutParams createLayoutParamsForMainPart() {
			return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		}

		@Override
		public void setContentToScrollView(ViewGroup scrollView, View listView) {
			scrollView.addView(listView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.FILL_PARENT);
		}

		@Override
		public ViewGroup.LayoutParams createOffsetLayoutParams() {
			return new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		@Override
		public void collapse(View target, int size) {
			ViewUtils.collapseVertical(target, this, new CollapseAnimation.TransformatorWithDefaultSize(size));
		}

	};

	/**
	 * Returns null for anything that is neither gallery type, null included, so callers must check
	 * the result.
	 */
	public static PuzzleGalleryHelper get(Object object) {
		if (object instanceof HorizontalPuzzleGallery) {
			return HORIZONTAL;
		} else if (object instanceof VerticalPuzzleGallery) {
			return VERTICAL;
		} else {
			return null;
		}
	}

}
