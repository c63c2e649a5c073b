/*
 * Keeps each feed item at a fixed aspect ratio by forcing the measured width from the height the
 * parent offers, ignoring the parent's width constraint.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FeedItemRelativeLayout extends RelativeLayout {

    private static final float ITEM_WIDTH_RATIO = 1.39f;

    public FeedItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeightPx = MeasureSpec.getSize(heightMeasureSpec);
        // Truncating cast: a 200 px height gives (int)(200 * 1.39) = 278 px width.
        int desiredWidthPx = (int)(measuredHeightPx * ITEM_WIDTH_RATIO);

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(desiredWidthPx, MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }
}
