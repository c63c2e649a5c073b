/*
 * Turns a horizontal RecyclerView into a pager that settles one item centered on screen. fling
 * replaces free momentum with a single smoothScrollBy toward either the first or the last visible
 * item. onScrollStateChanged repeats the nearest-item snap whenever scrolling goes idle. Both
 * measure against the full screen width, and the SnappyScrollListener hears each state change and
 * each chosen position before its scroll starts.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.SnappyScrollListener;

public class SnappyRecyclerView extends RecyclerView {


    SnappyScrollListener mSnappyListener = null;

    public SnappyRecyclerView(Context context) {
        super(context);

    }

    public SnappyRecyclerView(Context context, AttributeSet attrs) {
        super(context,attrs);

    }

    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Requires a LinearLayoutManager and a listener set through setSnappyScrollListener, since
        // both paths call the listener without a check.
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();

        DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
        int screenWidthPx = display.widthPixels;

        int lastPosition = lm.findLastVisibleItemPosition();
        View viewLast = lm.findViewByPosition(lastPosition);
        int firstPosition = lm.findFirstVisibleItemPosition();
        View viewLeft = lm.findViewByPosition(firstPosition);

        // leftOffsetPx is where the last visible item's left edge sits when centered, and
        // rightOffsetPx is where the first visible item's right edge sits when centered. With a
        // 1080 px screen and 800 px items, these are 140 and 940.
        int leftOffsetPx = (screenWidthPx - viewLast.getWidth()) / 2;
        int rightOffsetPx = viewLeft.getWidth() + (screenWidthPx - viewLeft.getWidth()) / 2;

        int leftx = viewLast.getLeft();
        int rightx = viewLeft.getRight();

        // A positive leftXOffset scrolls forward until the last item is centered, and negating
        // rightXOffset scrolls back until the first one is. For example, a left edge at 700 gives
        // 560, and a right edge at 300 gives 640, so the call is smoothScrollBy(-640).
        int leftXOffsetFromCurrentPx = leftx - leftOffsetPx;
        int rightXOffsetFromCurrentPx = rightOffsetPx - rightx;

        boolean bCanScroll = true;

        // Slow flings snap to the nearest item, fast ones move to the next item in the fling direction
        if (Math.abs(velocityX) < 1000) {
            // Below 1000 px/s, a last item starting past mid-screen means the first item covers
            // the middle, and a first item ending before mid-screen means the last one does. Only
            // when both reach the middle does the fling direction decide.
            if (leftx > screenWidthPx/2) {
                mSnappyListener.onPageChanged(firstPosition);
                smoothScrollBy(-rightXOffsetFromCurrentPx, 0);
            }
            else if (rightx < screenWidthPx/2) {
                mSnappyListener.onPageChanged(lastPosition);
                smoothScrollBy(leftXOffsetFromCurrentPx,0);
            }
            else if (velocityX > 0) {
                smoothScrollBy(-rightXOffsetFromCurrentPx, 0);
                // Returns false when the chosen item is already centered and nothing will move.
                bCanScroll = rightXOffsetFromCurrentPx != 0;
            }
            else {
                smoothScrollBy(leftXOffsetFromCurrentPx, 0);
                bCanScroll = leftXOffsetFromCurrentPx != 0;
            }
        }
        else {
            // Positive velocity advances to the last visible item and negative velocity returns to
            // the first, however far off-center either one is.
            if (velocityX > 0) {
                mSnappyListener.onPageChanged(lastPosition);
                smoothScrollBy(leftXOffsetFromCurrentPx, 0);
                bCanScroll = leftXOffsetFromCurrentPx != 0;
            }
            else {
                mSnappyListener.onPageChanged(firstPosition);
                smoothScrollBy(-rightXOffsetFromCurrentPx, 0);
                bCanScroll = rightXOffsetFromCurrentPx != 0;
            }
        }

        return bCanScroll;
    }


    public void setSnappyScrollListener(SnappyScrollListener listener) {
        mSnappyListener = listener;
    }


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        mSnappyListener.onScrollStateChanged(this, state);
        // On idle, only the two clear-cut cases snap, with no direction tie-break. Once an item is
        // centered (left 140, right 940 on 1080 px), neither test holds, so the settled scroll
        // triggers no further one.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();

            DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
            int screenWidthPx = display.widthPixels;

            int lastPosition = lm.findLastVisibleItemPosition();
            View viewLast = lm.findViewByPosition(lastPosition);
            int firstPosition = lm.findFirstVisibleItemPosition();
            View viewLeft = lm.findViewByPosition(firstPosition);

            int leftOffsetPx = (screenWidthPx - viewLast.getWidth()) / 2;
            int rightOffsetPx = viewLeft.getWidth() + (screenWidthPx - viewLeft.getWidth()) / 2;

            int leftx = viewLast.getLeft();
            int rightx = viewLeft.getRight();

            int leftXOffsetFromCurrentPx = leftx - leftOffsetPx;
            int rightXOffsetFromCurrentPx = rightOffsetPx - rightx;

            if (leftx > screenWidthPx/2) {
                mSnappyListener.onPageChanged(firstPosition);
                smoothScrollBy(-rightXOffsetFromCurrentPx, 0);
            }
            else if (rightx < screenWidthPx/2) {
                mSnappyListener.onPageChanged(lastPosition);
                smoothScrollBy(leftXOffsetFromCurrentPx,0);
            }
        }
    }

}
