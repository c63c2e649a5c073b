/*
 * Declares orientation-specific operations: taking one coordinate from a SimpleMotionEvent,
 * reading and setting view sizes, collapsing a view, building layout params and supplying a
 * background resource.
 */
package com.rentania.mpuzzle.android.widget.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public interface PuzzleGalleryHelper {
    float getCoordinate(SimpleMotionEvent motionEvent);

    int getOrientation();

    void setContentToScrollView(ViewGroup viewGroup, View view);

    void collapse(View view, int mSize);

    ViewGroup.LayoutParams createOffsetLayoutParams();

    LinearLayout.LayoutParams createLayoutParamsForMainPart();

    int getViewSize(View view);

    void setSize(View view, int mSize);

    int getBackgroundResource();
}
