/*
 * Wraps a RelativeLayout so that its measured width and height can be capped at optional pixel
 * bounds taken from the BoundedView styleable attributes, where a bound of 0 leaves that axis
 * uncapped.
 */
package com.rentania.mpuzzle.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.android.gamelibrary.R;

public class BoundRelativeLayout extends RelativeLayout {

    private final int mBoundedWidth;
    private final int mBoundedHeight;

    /**
     * Instances built in code have both bounds at 0, so they measure like a plain RelativeLayout.
     */
    public BoundRelativeLayout(Context context) {
        super(context);
        mBoundedWidth = 0;
        mBoundedHeight = 0;
    }

    public BoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes left out of the XML default to 0, which turns off the cap on that axis.
        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
        mBoundedWidth = styled.getDimensionPixelSize(R.styleable.BoundedView_bounded_width, 0);
        mBoundedHeight = styled.getDimensionPixelSize(R.styleable.BoundedView_bounded_height, 0);
        styled.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int requiredW = MeasureSpec.getSize(widthMeasureSpec);
        // The cap only shrinks the offered size: with a bound of 300 and 500 offered, the spec
        // becomes 300, while 200 offered stays 200, and a size of 0 is never replaced.
        if (mBoundedWidth > 0 && mBoundedWidth < requiredW) {
            // The parent's measure mode is kept, so an EXACTLY or AT_MOST constraint keeps its
            // meaning at the smaller size.
            int specMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mBoundedWidth, specMode);
        }
        int requiredH = MeasureSpec.getSize(heightMeasureSpec);
        if (mBoundedHeight > 0 && mBoundedHeight < requiredH) {
            int specMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mBoundedHeight, specMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
