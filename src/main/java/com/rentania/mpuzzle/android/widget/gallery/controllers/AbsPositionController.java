/*
 * Lays out a container's views in two horizontal rows and scrolls them sideways by touch, stacking
 * views that scroll off the left edge into a pile of offset cards. calculateConteiner must run
 * once the views are added and the parent has a width: it splits the views into rows, computes
 * each row's scroll range, sizes the container and places everything. A single global offset
 * mScroll, driven by the GestureDetector callbacks, is mapped to a per-row offset by calcScroll,
 * and updatePosition places each view through the subclass's setPosition. Flings and the snap back
 * inside the range go through smoothScroll and stopScrolling, which subclasses animate.
 */
package com.rentania.mpuzzle.android.widget.gallery.controllers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rentania.logging.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class AbsPositionController implements GestureDetector.OnGestureListener, View.OnTouchListener {
    /**
     * A fling covering DISTANCE_FLING pixels lasts FLING_DURATION ms; MAGNIT_DURATION is the
     * length of the snap back.
     */
    protected static final int FLING_DURATION = 1000;
    protected static final int MAGNIT_DURATION = 250;
    protected static final int DISTANCE_FLING = 2000;

    private List<View> mViews = new ArrayList<>();
    private List<List<View>> mRows = new ArrayList<>();
    private int mScroll = 0;
    private GestureDetector mGestureDetector;
    private int mSpace = 20;
    private int mSpaceCard = 20;
    /**
     * Number of stacked card slots at the left of a row, each mSpaceCard pixels further right than
     * the previous one.
     */
    private int mCardMax = 3;
    private int mRowCount = 2;
    private ViewGroup mConteiner;
    private int mScrollMin;
    private int mScrollMax;
    /**
     * Per-row scroll ranges and current offsets, allocated in calculateConteiner; mScrollMins is
     * never assigned after allocation, so every row's minimum is 0.
     */
    private int[] mScrollMins;
    private int[] mScrollMaxs;
    private int[] mScrolls;
    /**
     * How far past either end scrolling and flings may overshoot before snapping back; 0 until
     * calculateConteiner asks calculatedMagneticSize.
     */
    private int mMagneticSize = 0;

    public AbsPositionController(ViewGroup pConteiner) {
        mConteiner = pConteiner;
        mGestureDetector = new GestureDetector(pConteiner.getContext(), this);
        mConteiner.setOnTouchListener(this);
    }

    /**
     * Sum of measured widths plus gaps, without a trailing gap. Example: widths 100 and 150 with
     * mSpace 20 give 270. measure(0, 0) passes an unspecified spec, so each view reports its own
     * desired size.
     */
    public int calculateWidth(int pIndex) {
        int size = 0;
        for (View v : mRows.get(pIndex)) {
            v.measure(0, 0);
            size += v.getMeasuredWidth();
            size += mSpace;
        }

        return size - mSpace;
    }

    public int calculateHeight(int pIndex) {
        int size = 0;
        for (View v : mRows.get(pIndex)) {
            v.measure(0, 0);
            size = Math.max(v.getMeasuredHeight(), size);
        }

        return size;
    }

    public void updatePosition() {
        int top = 0;
        int index = 0;
        for (List<View> views : mRows) {
            // x runs along the row starting at the row's negative offset; a view whose natural x
            // falls left of its card slot is pinned to the slot instead.
            int scroll = -mScrolls[index];
            int column = 0;
            int height = 0;
            View old = null;
            for (View view : views) {
                view.measure(0, 0);
                // Example with mSpaceCard 20, mCardMax 3, row offset 500, widths 200 and gap 20:
                // natural x values -500, -280 and -60 pin the first three views at 0, 20 and 40;
                // the fourth has natural x 160, at least its slot 60, so it goes to 160 and the
                // third is made visible again.
                int size = Math.min(column, mCardMax);
                int card = size * (mSpaceCard);
                int x;
                if (scroll < card) {
                    x = card;
                    // Only pinned views past the last slot are hidden, so at most mCardMax + 1
                    // pinned views stay shown.
                    if (column > mCardMax) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    x = scroll;
                    if (old != null) {
                        old.setVisibility(View.VISIBLE);
                    }
                }

                setPosition(view, x, top);

                scroll += view.getMeasuredWidth();
                scroll += mSpace;
                column++;
                old = view;

                height = Math.max(height, view.getMeasuredHeight());
            }

            top += mSpace + height;
            index++;
        }
    }

    public abstract void setPosition(View pView, int pX, int pY);

    public abstract float getViewLeft(View pView);

    public abstract float getViewTop(View pView);


    public List<View> getViews() {
        return mViews;
    }

    public void setViews(List<View> pViews) {
        mViews = pViews;
    }

    public void add(View pView) {
        mViews.add(pView);
    }

    public ViewGroup getConteiner() {
        return mConteiner;
    }

    public void setConteiner(RelativeLayout pConteiner) {
        mConteiner = pConteiner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        stopScrolling();
        return true;
    }

    /**
     * Hook run on touch down and before each animation so a running scroll animation stops; empty
     * here.
     */
    protected void stopScrolling() {

    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous minus the current x, so dragging left raises mScroll and moves
        // the content left.
        scrollBy(distanceX);
        return false;
    }

    private void scrollBy(float distanceX) {
        scrollTo((int) (mScroll + distanceX));
    }

    /**
     * Clamps into [mScrollMin - limit, mScrollMax + limit]. Example: range 0..800 with limit 100
     * turns 950 into 900 and -150 into -100.
     */
    protected int normalizeScroll(int pScroll, int pMagnitLimit) {
        if (pScroll < mScrollMin - pMagnitLimit) {
            pScroll = mScrollMin - pMagnitLimit;
        } else if (pScroll > mScrollMax + pMagnitLimit) {
            pScroll = mScrollMax + pMagnitLimit;
        }

        return pScroll;
    }

    /**
     * Every scroll path ends here: clamp with the overshoot allowance, derive the row offsets,
     * then move the views.
     */
    public void scrollTo(int pScroll) {
        mScroll = normalizeScroll(pScroll, mMagneticSize);

        for (int i = 0; i < mRowCount; i++) {
            calcScroll(i);
        }

        updatePosition();
    }

    /**
     * Maps the global offset to row pIndex in three parts: in the first third of the range the row
     * moves 1:1 from its minimum, in the last third 1:1 toward its maximum, and in between
     * linearly so both parts meet. Example: global range 0..900 and row range 0..600 map 200 to
     * 200, 450 to 300 and 700 to 400. A row whose range equals the global one moves 1:1. With an
     * empty range the row offsets keep their values.
     */
    private void calcScroll(int pIndex) {
        int l = mScrollMax - mScrollMin;
        if (l > 0) {
            if (mScroll < mScrollMin + l / 3) {
                mScrolls[pIndex] = mScrollMins[pIndex] + mScroll - mScrollMin;
            } else if (mScroll > mScrollMin + 2 * l / 3) {
                mScrolls[pIndex] = mScrollMaxs[pIndex] - mScrollMax + mScroll;
            } else {
                int k = (mScrollMaxs[pIndex] - mScrollMins[pIndex]);
                mScrolls[pIndex] = mScrollMins[pIndex] + l / 3 + (mScroll - mScrollMin - l / 3) * (k * 3 - l * 2) / l;
            }
        }
    }

    private void scrollBy(int pIndex, float pDistanceX) {
        mScrolls[pIndex] += pDistanceX;
        if (mScrolls[pIndex] < mScrollMins[pIndex]) {
            mScrolls[pIndex] = mScrollMins[pIndex];
        }
        if (mScrolls[pIndex] > mScrollMaxs[pIndex]) {
            mScrolls[pIndex] = mScrollMaxs[pIndex];
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The target is 30% of the velocity, opposite in sign. Example: velocity -3000 px/s
        // targets mScroll + 900, which onFlingScroll animates over 1000 × 900 / 2000 = 450 ms if
        // no clamping applies.
        flingScrollBy((int) (-0.3f * velocityX));//Part of velocity
        return true;
    }

    protected void flingScrollBy(int pVelocityX) {
        flingScrollTo(mScroll + pVelocityX);
    }

    protected void flingScrollTo(int pScroll) {
        // The target is clamped with the overshoot allowance, so a fling can end past the range;
        // onFlingScroll then snaps back.
        onFlingScroll(mScroll, normalizeScroll(pScroll, mMagneticSize));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onFling returns true, so a fling release is consumed and snaps back when its animation
        // ends; a release the detector does not consume snaps back here.
        if (!mGestureDetector.onTouchEvent(event)) {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                magnitToBorder();
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Must run after the views are added and the parent has been laid out, since it reads the
     * parent's width; it also allocates the arrays scrollTo needs. Views alternate between the
     * first two rows: even indices go to row 0 and odd ones to row 1.
     */
    public void calculateConteiner() {
        Logger.d("Calculate");
        for (int i=0; i < mRowCount; i++) {
            mRows.add(new LinkedList<View>());
        }
        int index = 0;
        for (View view : mViews) {
            mRows.get(index % 2).add(view);
            index++;
        }

        View list = (View) mConteiner.getParent();
        // Visible width; a row wider than this overflows by c - w and gets a scroll range.
        int w = list.getWidth() - list.getPaddingRight();

        mScrollMaxs = new int[mRowCount];
        mScrollMins = new int[mRowCount];
        mScrolls = new int[mRowCount];
        int h = 0;
        int p = 0;
        for (int i=0; i < mRowCount; i++) {
            int c = calculateWidth(i);
            h += calculateHeight(i);
            p = Math.max(c, p);
            int diff = Math.max(0, c - w);
            mScrollMaxs[i] = searchPosition(i, diff);
        }
        // The global range follows the last row.
        mScrollMin = mScrollMins[mRowCount - 1];
        mScrollMax = Math.max(mScrollMin, mScrollMaxs[mRowCount - 1]);

        mConteiner.getLayoutParams().width = Math.max(p, w);
        // Height is the sum of the row heights plus one mSpace between each pair of rows.
        mConteiner.getLayoutParams().height = (mRowCount - 1) * mSpace + h;
        mConteiner.requestLayout();

        View parent = (View) mConteiner.getParent();
        parent.measure(0, 0);

        updatePosition();

        mMagneticSize = calculatedMagneticSize(w);
    }

    /**
     * Overshoot allowance for scrolling past either end; 0 here disables overshoot.
     */
    protected int calculatedMagneticSize(int pWidth) {
        return 0;
    }

    /**
     * Walks the row adding widths and gaps until the total minus the card pile width reaches the
     * overflow, so the row's maximum lands on a view boundary. Example: overflow 300, widths 200,
     * gap 20 and a pile of 3 × 20 = 60 give 160 < 300 after one view and 380 after two, which is
     * returned. A row with no overflow gives 0.
     */
    private int searchPosition(int pTop, int pWidth) {
        if (pWidth <= 0) {
            return 0;
        }
        int size = 0;
        int column = 0;
        while (column < mRows.get(pTop).size() && size - mSpaceCard * mCardMax < pWidth) {
            View view = mRows.get(pTop).get(column);
            view.measure(0, 0);
            size += view.getMeasuredWidth();
            size += mSpace;
            column++;
        }
        return size - mSpaceCard * mCardMax;
    }

    public int getSpace() {
        return mSpace;
    }

    public void setSpace(int space) {
        mSpace = space;
    }

    public int getSpaceCard() {
        return mSpaceCard;
    }

    public void setSpaceCard(int spaceCard) {
        mSpaceCard = spaceCard;
    }

    public int getScroll() {
        return mScroll;
    }

    public void setScroll(int scroll) {
        mScroll = scroll;
    }

    /**
     * Animates back into [mScrollMin, mScrollMax] with no overshoot, and does nothing when the
     * offset is already inside.
     */
    protected void magnitToBorder() {
        Logger.d("Magnit to border");
        stopScrolling();

        int scroll = getScroll();
        int toScroll = normalizeScroll(scroll, 0);

        if (scroll != toScroll) {
            smoothScroll(scroll, toScroll, MAGNIT_DURATION, null);
        }
    }

    /**
     * Duration scales with distance, so 2000 px take 1000 ms and 400 px take 200 ms;
     * magnitToBorder runs at the end to pull back any overshoot.
     */
    protected void onFlingScroll(int pScrollFrom, int pScrollTo) {
        int l = Math.abs(pScrollFrom - pScrollTo);
        smoothScroll(pScrollFrom, pScrollTo, FLING_DURATION * l / DISTANCE_FLING, new Runnable() {
            @Override
            public void run() {
                magnitToBorder();
            }
        });
    }

    /**
     * Empty here, so without an override flings and snap backs move nothing; subclasses animate
     * from pFrom to pTo through scrollTo and run pFinish at the end.
     */
    protected void smoothScroll(int pFrom, int pTo, int pDuration, final Runnable pFinish) {
    }


    /**
     * Detaches the touch listener, so gestures no longer scroll, and the views stay where they
     * are.
     */
    public void disableTouch() {
        mConteiner.setOnTouchListener(null);
    }

}
