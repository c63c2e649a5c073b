package com.zaldaren.mpuzzle.android.widget.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Orientation strategy that maps sizes, coordinates and layout params onto the scroll axis, so the
 * same code serves both directions.
 */
public interface PuzzleGalleryHelper {

	int getBackgroundResource();

	/**
	 * Set size to view
	 */
	void setSize(View view, int size);

	/**
	 * Get size of view
	 */
	int getViewSize(View view);

	/**
	 * Returns the event coordinate along the scroll axis.
	 */
	float getCoordinate(SimpleMotionEvent simpleMotionEvent);

	int getOrientation();

	/**
	 * Create layout params for main view
	 */
	LinearLayout.LayoutParams createLayoutParamsForMainPart();

	/**
	 * Set view to scrollView
	 */
	void setContentToScrollView(ViewGroup scrollView, View listView);

	/**
	 * Create layout params for offset views
	 */
	ViewGroup.LayoutParams createOffsetLayoutParams();


	void collapse(View view, int size);

}
