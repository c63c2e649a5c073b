/*
 * Lays out a horizontal, page-snapping strip of equally sized cells in a RecyclerView, with the
 * centered item drawn on top and its neighbours packed closer together as they move away.
 * Scrolling moves a pixel scrollOffset, where position p is centered at p * cellWidth; each layout
 * pass turns that offset into a fractional position, picks the centered item plus up to sideCount
 * + 1 on each side, and positions and reorders their views. Snapping comes from the fling
 * listener, which is also run with zero velocity when a drag ends without a fling; after a settle,
 * the callback receives the new centered position. Jumps from scrollToPosition or restored state
 * are held as pending values and applied on the next onLayoutChildren.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.utils.CallbackWithParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Carousel-style horizontal LayoutManager that snaps to whole pages.
 */
public class MonthLayoutManager extends RecyclerView.LayoutManager {

    @NonNull
    private final RecyclerView.OnFlingListener flingListener;

    @NonNull
    private final CallbackWithParam<Integer> callback;
    /**
     * Null until measured from adapter item 0 in onLayoutChildren, and reset by onMeasure; every
     * cell is assumed to have this size.
     */
    private Integer cellWidth;
    private Integer cellHeight;
    private int itemCount;
    /**
     * Horizontal scroll in pixels; position p is centered when it equals p * cellWidth.
     */
    private int scrollOffset;

    /**
     * Adapter position nearest the center after the last layout, NO_POSITION before the first one.
     */
    private int currentPosition = RecyclerView.NO_POSITION;
    /**
     * Position to center on the next layout, or NO_POSITION; it takes precedence over
     * pendingState.
     */
    private int pendingPosition;
    private CarouselSavedState pendingState;
    private int lastScrollState;

    /**
     * Number of items at each end that the fling never centers; layout also keeps sideCount + 1
     * neighbours on each side of the center.
     */
    private int sideCount;
    /**
     * scrollState is the latest scroll state and lastScrollState the one before it, compared when
     * scrolling goes idle.
     */
    private int scrollState;

    private CarouselItem[] items;
    /**
     * Weak references, so unused item wrappers can still be collected; obtainRecycledItem drains
     * this list.
     */
    private final List<WeakReference<CarouselItem>> recycledItems = new ArrayList<>();

    MonthLayoutManager(@NonNull RecyclerView view,
                       @NonNull CallbackWithParam<Integer> callback,
                       @NonNull CallbackWithParam<Integer> onPositionChangeListener,
                       int sideCount,
                       int pendingPosition,
                       final int pagePadding)
    {
        this.sideCount = sideCount;
        this.pendingPosition = pendingPosition;
        this.callback = callback;

        // Adds velocityX / 10 pixels to the offset, rounds to the nearest whole page of
        // pagePadding pixels, clamps to the centerable range, then smooth-scrolls there and
        // reports the page; returning true consumes the fling.
        flingListener = new RecyclerView.OnFlingListener()
        {
            @Override
            public boolean onFling(int velocityX, int velocityY)
            {
                int velocityMultiplier = 10;
                int pageWidth = pagePadding;
                int base = velocityX / velocityMultiplier;

                int value = getScrollOffset() + base;
                // Example with pageWidth 300 and offset 950: velocityX 1100 gives 1060, remainder
                // 160 > 150, so 900 + 300 = 1200, page 4; velocityX 1000 gives remainder 150, not
                // above half, so page 3.
                int remainder = value % pageWidth;
                value -= remainder;

                int halfPage = pageWidth / 2;

                if (remainder > halfPage)
                    value += pageWidth;

                value = value / pageWidth;
                // With 10 items and sideCount 2 the target is kept within 2..7.
                value = Math.max(value, getMinPosition());
                value = Math.min(value, getMaxPosition());
                view.smoothScrollToPosition(value);
                onPositionChangeListener.call(value);
                return true;
            }
        };
        view.setOnFlingListener(flingListener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams()
    {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally()
    {
        return true;
    }

    @Override
    public boolean canScrollVertically()
    {
        return false;
    }

    public int getCurrentPosition()
    {
        return currentPosition;
    }

    /**
     * The first sideCount items can't be centered by a fling.
     */
    public int getMinPosition()
    {
        return sideCount;
    }

    /**
     * For example 7 with 10 items and sideCount 2; itemCount is the value stored by the last
     * updateVisibleItems.
     */
    public int getMaxPosition()
    {
        return itemCount - sideCount - 1;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter)
    {
        super.onAdapterChanged(oldAdapter, newAdapter);

        removeAllViews();
    }

    @Override
    public void onLayoutChildren(@NonNull final RecyclerView.Recycler recycler,
                                 @NonNull final RecyclerView.State state)
    {
        if (state.getItemCount() == 0)
        {
            // Clear everything
            removeAndRecycleAllViews(recycler);
            return;
        }

        // Measured once per measure pass; the view is added only so it can be measured, then
        // recycled at once.
        if (cellWidth == null)
        {
            // Always measure first view
            View v = recycler.getViewForPosition(0);
            addView(v);
            measureChildWithMargins(v, 0, 0);

            cellWidth = getDecoratedMeasuredWidth(v);
            cellHeight = getDecoratedMeasuredHeight(v);
            removeAndRecycleView(v, recycler);

            // With nothing pending, re-center on currentPosition so a new cell width keeps the
            // same item centered; before the first layout both are NO_POSITION and nothing
            // changes.
            if (RecyclerView.NO_POSITION == pendingPosition && pendingState == null)
            {
                pendingPosition = currentPosition;
            }
        }

        int currentOffset = 0;
        if (RecyclerView.NO_POSITION != pendingPosition)
        {
            // The set position takes precedence over
            // saved state and current offset valued.
            currentOffset = pendingPosition * cellWidth;
            // Clearing pendingState too stops a restored state from overriding the explicit
            // position on a later pass.
            pendingPosition = RecyclerView.NO_POSITION;
            pendingState = null;
        }
        else if (pendingState != null)
        {
            // Pending state takes precedence over
            // current offset value but not over
            // the set position.
            currentOffset = pendingState.getPosition() * cellWidth;
            pendingState = null;
        }
        else if (state.didStructureChange() && currentPosition != -1)
        {
            // Go back to the current position when one is known.
            currentOffset = currentPosition * cellWidth;
        }
        else
        {
            // No pending instructions, use the current
            // scroll offset value instead.
            currentOffset = scrollOffset;
        }

        // The offset is replaced only while idle and is capped at the last item: position 5 with
        // cellWidth 100 and 4 items gives min(500, 300) = 300. Mid-scroll, the offset is left
        // alone.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE)
        {
            scrollOffset = Math.min(currentOffset, cellWidth * (state.getItemCount() - 1));
        }

        layoutItems(recycler, state);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
    {
        // Reset cached cell dimensions. They will be measured based
        // on the first child view measured during onLayoutChildren.
        cellWidth = cellHeight = null;
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof CarouselSavedState)
        {
            // Applied on the next onLayoutChildren unless a pending position set through
            // scrollToPosition wins.
            pendingState = (CarouselSavedState) state;
            super.onRestoreInstanceState(pendingState.getSuperState());
        }
        else
        {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        // Saving again before that layout keeps the restored position rather than the
        // not-yet-updated currentPosition.
        if (pendingState != null)
        {
            // Keep saved instructions if there are any
            return new CarouselSavedState(pendingState);
        }

        CarouselSavedState state = new CarouselSavedState(super.onSaveInstanceState());
        state.setPosition(currentPosition);
        return state;
    }

    @Override
    public void onScrollStateChanged(int state)
    {
        super.onScrollStateChanged(state);
        scrollState = state;
        switch (state)
        {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Dragging to idle means the finger lifted without a fling being handed to the
                // listener, so a zero-velocity fling snaps to the nearest page; settling to idle
                // means a snap or smooth scroll finished, so the callback gets the centered
                // position.
                switch (lastScrollState)
                {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        flingListener.onFling(0, 0);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        callback.call(currentPosition);
                        break;
                }
                break;
        }

        lastScrollState = scrollState;
    }

    @Override
    public int scrollHorizontallyBy(int amount, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // Example with sideCount 2, cellWidth 100 and 10 items: bounds 151 and 749, so the
        // fraction stays within 1.51..7.49 and rounds to 2..7, the same range as getMinPosition
        // and getMaxPosition. A move past a bound is cut to land exactly on it.
        int minBound = (int) ((sideCount - 0.5f) * cellWidth + 1);
        int maxBound = (int) ((state.getItemCount() - sideCount - 0.5f) * cellWidth - 1);

        if (scrollOffset + amount < minBound)
        {
            amount = minBound - scrollOffset;
        }
        else if (scrollOffset + amount > maxBound)
        {
            amount = maxBound - scrollOffset;
        }

        if (getChildCount() == 0 || amount == 0)
        {
            return 0;
        }

        // The second clamp keeps the offset within 0..maxScrollOffset, which matters when the
        // window above reaches past the ends, as with sideCount 0, where minBound is -49 for
        // cellWidth 100.
        final int maxScrollOffset = getMaxScrollOffset();

        if (scrollOffset + amount < 0)
        {
            amount = -scrollOffset;
        }
        else if (scrollOffset + amount > maxScrollOffset)
        {
            amount = maxScrollOffset - scrollOffset;
        }

        if (amount != 0)
        {
            scrollOffset += amount;
            layoutItems(recycler, state);
        }

        // RecyclerView treats a return smaller than the request as reaching an edge.
        return amount;
    }

    @Override
    public int scrollVerticallyBy(int amount, @NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state)
    {
        // This method is only called when canScrollVertically returns true, which it
        // never does, so this is unused.
        return 0;
    }

    /**
     * Remembers the given position and applies it on the next layout pass.
     */
    @Override
    public void scrollToPosition(int position)
    {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(@NonNull RecyclerView recyclerView,
                                       @NonNull RecyclerView.State state,
                                       int position)
    {
        final RecyclerView.SmoothScroller scroller = new androidx.recyclerview.widget.LinearSmoothScroller(recyclerView.getContext())
        {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference)
            {
                // LinearSmoothScroller scrolls by the negative of this value: offset 250, target 3
                // and cellWidth 100 give -50, so it scrolls 50 to the right and stops at 300 with
                // item 3 centered.
                return getScrollOffset() - Math.abs(MonthLayoutManager.this.getPosition(view)) * cellWidth;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition)
            {
                if (getChildCount() == 0)
                {
                    return null;
                }

                // Only the sign matters here: it steers the scroller toward a target that has no
                // view yet, and calculateDxToMakeVisible gives the exact distance once it does.
                final float firstChildPos = wrapOffset(computeScrollOffsetFraction(), itemCount);
                final int direction = targetPosition < firstChildPos ? -1 : 1;
                return new PointF(direction, 0);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Fetches a recycled item, or creates a new one if nothing can be recycled.
     */
    private CarouselItem obtainRecycledItem()
    {
        Iterator<WeakReference<CarouselItem>> itemRefIter = recycledItems.iterator();
        while (itemRefIter.hasNext())
        {
            CarouselItem item = itemRefIter.next().get();
            // Each reference is dropped when taken, whether or not its item is still alive, so
            // cleared references don't pile up.
            itemRefIter.remove();

            if (item != null)
            {
                return item;
            }
        }

        return new CarouselItem();
    }

    /**
     * Positions all child views based on the current
     * offset.
     */
    private void layoutItems(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state)
    {
        final float current = computeScrollOffsetFraction();
        updateVisibleItems(current, state);

        removeUnusedViews(recycler);

        // Cells are bottom-aligned, with their top at the parent height minus the cell height, and
        // startX centers a cell horizontally.
        int startOffset = getHeight() - cellHeight;
        int endOffset = startOffset + cellHeight;

        int startX = (getWidth() - cellWidth) / 2;
        for (CarouselItem item : items)
        {
            // The shift uses cellHeight as its unit. With cellHeight 100, offset 1 gives left =
            // startX + 93, offset 2 gives startX + 170, and offset -1 gives startX - 93, because
            // the int cast truncates toward zero.
            float offsetX = item.offset * cellHeight;
            float clampedOffsetX = offsetX > cellHeight ? cellHeight : (offsetX < -cellHeight ? -cellHeight : offsetX);

            int left = (int) (offsetX - 0.23f * offsetX + clampedOffsetX * 0.161f) + startX;
            int right = left + cellWidth;

            View view = findOrBindView(recycler, item.position);
            // Detaching and reattaching moves an attached view to the end of the child list, so
            // attach order, and with it drawing order, follows the items array, whose last slot
            // holds the centered item.
            if (view.getParent() == null)
            {
                addView(view);
            }
            else
            {
                detachView(view);
                attachView(view);
            }

            view.layout(left, startOffset, right, endOffset);
        }
        
        // Drops scrap views that were not reused in this pass.
        recycler.clear();

        // The item nearest the center: a fraction of 4.4 gives 4 and 4.6 gives 5.
        currentPosition = Math.round(wrapOffset(current, state.getItemCount()));
    }

    /**
     * @param position The position to bind
     * @return The attached view for the position, or a new one from the recycler.
     */
    private View findOrBindView(RecyclerView.Recycler recycler, int position)
    {
        final int len = getChildCount();

        for (int i = 0; i < len; i++)
        {
            final View child = getChildAt(i);
            final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof RecyclerView.LayoutParams
                    && ((RecyclerView.LayoutParams) layoutParams).getViewLayoutPosition() == position)
            {
                // An attached view whose item changed is rebound and re-measured in place instead
                // of being replaced.
                if (((RecyclerView.LayoutParams) layoutParams).isItemChanged())
                {
                    recycler.bindViewToPosition(child, position);
                    measureChildWithMargins(child, 0, 0);
                }

                return child;
            }
        }

        return recycler.getViewForPosition(position);
    }

    /**
     * Updates the items, re-using item wrappers where possible.
     *
     * @param offset The fractional scroll offset
     */
    private void updateVisibleItems(float offset, @NonNull RecyclerView.State state)
    {
        itemCount = state.getItemCount();

        offset = wrapOffset(offset, itemCount);
        int offsetCeil = Math.round(offset);

        // Offset 4.4 with sideCount 2 and 10 items gives center 4 and range 1..7, 7 items; offset
        // 0.2 gives range 0..3, only 4 items, so the count varies near the ends.
        int futureReferent = offsetCeil - sideCount - 1;
        int futureStart = Math.max(futureReferent, 0);

        int futureEnd = Math.min(offsetCeil + sideCount + 1, itemCount - 1);
        int futureAdapterCount = futureEnd - futureStart + 1;

        // Rebuilt only when the visible count changes; old wrappers go into recycledItems and the
        // new array draws from them first.
        if (items == null || futureAdapterCount != items.length)
        {
            if (items != null)
            {
                for (CarouselItem item : items)
                {
                    recycledItems.add(new WeakReference<>(item));
                }
            }

            items = new CarouselItem[futureAdapterCount];
            for (int i = 0; i < items.length; i++)
            {
                if (items[i] == null)
                {
                    items[i] = obtainRecycledItem();
                }
            }
        }

        for (int i = futureStart; i <= futureEnd; i++)
        {
            // With range 1..7 and center 4, positions 1, 2, 3 take slots 0..2, positions 7, 6, 5
            // take slots 3..5, and position 4 takes slot 6, so on each side nearer items sit later
            // and draw above farther ones.
            int itemIndex = i == offsetCeil ? futureAdapterCount - 1
                    : (i < offsetCeil ? i - futureStart : futureAdapterCount - (i - offsetCeil) - 1);
            CarouselItem item = items[itemIndex];

            item.position = i;
            item.offset = i - offset;
        }
    }

    /**
     * ScrollOffset is an integer value. The fraction
     * can be used for page offset calculations.
     *
     * @return The scroll offset "fraction"
     */
    private float computeScrollOffsetFraction()
    {
        // Returns 0 when there is at most one item, which also keeps a zero cellWidth out of the
        // division; otherwise, for example, 250 / 100 = 2.5.
        return getMaxScrollOffset() == 0 ? 0
                : scrollOffset * 1.0f / cellWidth;
    }

    private int getScrollOffset()
    {
        return scrollOffset;
    }

    private int getMaxScrollOffset()
    {
        // Uses itemCount from the last updateVisibleItems, that is, from the latest layout or
        // scroll.
        return cellWidth * (itemCount - 1);
    }

    /**
     * Indicates whether the position is currently inflated
     * or not.
     *
     * @return {@code true} if this adapter position is inflated and active.
     */
    private boolean hasItemForPosition(int position)
    {
        if (items != null)
        {
            for (CarouselItem item : items)
            {
                if (item.position == position)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the offset value wrapped around the adapter bounds.
     *
     * @return A wrapped offset value
     */
    private float wrapOffset(float offset, int itemCount)
    {
        while (0 > offset)
        {
            offset += itemCount;
        }
        // Result always rounds to 0..itemCount-1: with 10 items, 9.6 rounds to 10 and becomes
        // -0.4, which rounds to 0, while -0.7 becomes 9.3.
        while (Math.round(offset) >= itemCount)
        {
            offset -= itemCount;
        }

        return offset;
    }

    private void removeUnusedViews(RecyclerView.Recycler recycler)
    {
        final List<View> unusedViews = new ArrayList<>();

        // Clear views that no longer match any
        // active position.
        final int len = getChildCount();
        for (int i = 0; i < len; i++)
        {
            final View child = getChildAt(i);
            final RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = layoutParams.getViewLayoutPosition();

            if (layoutParams.isItemRemoved() || !hasItemForPosition(position))
            {
                unusedViews.add(child);
            }
        }

        // Removed only after the scan, so removing views does not shift the child indexes the scan
        // walks.
        for (View child : unusedViews)
        {
            removeView(child);
            recycler.recycleView(child);
        }
    }

    protected static class CarouselSavedState implements Parcelable
    {
        private final Parcelable superState;
        private int position;

        public static final Creator<CarouselSavedState> CREATOR = new Creator<CarouselSavedState>()
        {
            @Override
            public CarouselSavedState createFromParcel(Parcel source)
            {
                return new CarouselSavedState(source);
            }

            @Override
            public CarouselSavedState[] newArray(int size)
            {
                return new CarouselSavedState[size];
            }
        };

        protected CarouselSavedState(@Nullable Parcelable superState)
        {
            this.superState = superState;
        }

        private CarouselSavedState(@NonNull Parcel in)
        {
            superState = in.readParcelable(Parcelable.class.getClassLoader());
            position = in.readInt();
        }

        protected CarouselSavedState(@NonNull CarouselSavedState state)
        {
            superState = state.superState;
            position = state.position;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void writeToParcel(Parcel parcel, int i)
        {
            // Order must match the Parcel constructor: super state first, then position.
            parcel.writeParcelable(superState, i);
            parcel.writeInt(position);
        }

        public void setPosition(int currentPosition)
        {
            position = currentPosition;
        }

        int getPosition()
        {
            return position;
        }

        Parcelable getSuperState()
        {
            return superState;
        }
    }

    private static class CarouselItem
    {
        /**
         * Distance from the fractional center in item units, for example -1.4 for position 3 when
         * the center is 4.4.
         */
        private float offset;
        private int position;
    }
}
