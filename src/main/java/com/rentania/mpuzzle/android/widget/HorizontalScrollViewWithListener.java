/*
 * A FrameLayout that reports its scroll position to one optional listener. It reports from
 * onScrollChanged and again after an explicit scrollTo. A scrollTo that changes position can
 * therefore reach the listener twice, since View.scrollTo itself calls onScrollChanged.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HorizontalScrollViewWithListener extends FrameLayout {

    public HorizontalScrollViewWithListener(Context context) {
        super(context);
    }

    public HorizontalScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewWithListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private OnScrollListener mOnScrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the new x and y are passed, and the listener runs before the superclass handling.
        if (mOnScrollListener != null)
            mOnScrollListener.onScroll(l, t);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // This runs after super.scrollTo, so getScrollX and getScrollY already hold the new
        // values.
        if (mOnScrollListener != null)
            mOnScrollListener.onScroll(x, y);
    }

    public OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY);
    }
}
