/*
 * Presents an ISelectedAdapter's views as a vertical, scrollable, selectable list whose content
 * layout comes from a ParallaxScrollController. That controller also sees each touch event
 * reaching onTouchEvent. mChildren mirrors the layout's children in adapter order. A click is
 * therefore mapped to an index, passed to the adapter and turned into a selection that updates the
 * views' selected state and notifies the GalleryOnSelectListener. Scrolls requested through
 * scroll, scrollToStart and scrollToEnd are deferred: the target is stored under a lock and
 * applied on the next layout pass. Scrolling can also be frozen at its current offset.
 */
package com.zaldaren.mpuzzle.android.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.widget.gallery.scrolling.ExtendedScrollView;
import com.zaldaren.mpuzzle.android.widget.interfaces.ISelectedAdapter;

import java.util.ArrayList;
import java.util.List;

public class VerticalPuzzleGallery extends ScrollView implements IPuzzleGallery, ExtendedScrollView {

    /**
     * Item views in adapter order, parallel to the content layout's children; click and selection
     * code resolve indexes here.
     */
    List<View> mChildren = new ArrayList<View>();
    private ISelectedAdapter mAdapter;
    /**
     * Selected index, or -1 for none.
     */
    private int mCurrent = -1;
    private GalleryOnSelectListener mOnSelectListener;
    private boolean mEnabledScroll = true;
    private final LinearLayout mLayout;
    private final ParallaxScrollController parallaxScrollController;
    /**
     * Offsets captured by setEnabledScroll and restored by onScrollChanged while scrolling is
     * disabled.
     */
    private int mStoredX;
    private int mStoredY;
    /**
     * Guards needToScroll and the target offsets, which scroll writes and onLayout reads.
     */
    private final Object LOCK_SCROLLING = new Object();
    private boolean needToScroll = false;
    private int scrollToX;
    private int scrollToY;

    public VerticalPuzzleGallery(Context context) {
        this(context, null);
    }

    public VerticalPuzzleGallery(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public VerticalPuzzleGallery(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        this.parallaxScrollController = new ParallaxScrollController(context, PuzzleGalleryHelpers.VERTICAL, this);
        // Item views go into whatever layout the controller's prepareView returns, not into this
        // view directly.
        this.mLayout = parallaxScrollController.prepareView();
    }

    private void clearChildren() {
        mLayout.removeAllViews();
        mChildren.clear();
    }

    /**
     * Rebinds each existing view in place as the adapter's reused view; mChildren must have at
     * least getCount() entries.
     */
    private void updateViews() {
        synchronized (mAdapter) {
            int length = mAdapter.getCount();
            for (int i = 0; i < length; ++i) {
                mAdapter.getView(i, mChildren.get(i), mLayout);
            }
        }
    }

    /**
     * Creates every item view afresh, dropping old views and their selected state while mCurrent
     * is kept.
     */
    public void updateAdapter() {
        synchronized (mAdapter) {
            clearChildren();
            int length = mAdapter.getCount();
            for (int i = 0; i < length; i++) {
                final View v = mAdapter.getView(i, null, mLayout);
                // Already-clickable views keep their own handler and bypass selection here.
                if (!v.isClickable())
                    v.setOnClickListener(new OnClickListener() {
                        public void onClick(final View view) {
                            // Looked up at click time so the index is still right after earlier
                            // items are removed.
                            int index = mChildren.lastIndexOf(view);
                            if (index >= 0) {
                                onClickElement(index);
                                setSelectElement(index);
                            }
                        }
                    });
                mLayout.addView(v);
                mChildren.add(i, v);
            }
        }
    }

    @Override
    public void setAdapter(ISelectedAdapter adapter) {
        // Replaces the adapter under the old adapter's lock; updateAdapter then also locks the new
        // one.
        if (mAdapter != null) {
            synchronized (mAdapter) {
                mAdapter = adapter;
                updateAdapter();
            }
        } else {
            mAdapter = adapter;
            updateAdapter();
        }
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public int getCurrentElement() {
        return mCurrent;
    }

    protected void onClickElement(int index) {
        MusicManager.playClick();
        final View view = mChildren.get(index);
        mAdapter.onClick(index, view);
    }

    protected void onSelectChange(int index, View view) {
        if (mOnSelectListener != null)
            mOnSelectListener.onSelectChange(index);
    }

    @Override
    public boolean setSelectElement(int index) {
        return setSelectElement(index, false);
    }

    @Override
    public boolean setSelectElement(int index, boolean forse) {
        // With no adapter the index is only stored; nothing is highlighted or notified.
        if (mAdapter == null) {
            setCurrentElement(index);
            return true;
        }
        synchronized (mAdapter) {
            if (!mAdapter.isSelectable(index))
                return false;
            // Unless forced, selecting the current item again returns true without notifying.
            if (getCurrentElement() == index && !forse)
                return true;
            // Skips deselecting when mCurrent is -1 or past the current views.
            if ((getCurrentElement() != -1) && (getCurrentElement() < mChildren.size()))
                mChildren.get(getCurrentElement()).setSelected(false);

            mChildren.get(index).setSelected(true);
            setCurrentElement(index);
            onSelectChange(index, mChildren.get(index));
            return true;
        }
    }

    @Override
    public void updateSelectedElement() {
        synchronized (mAdapter) {
            int index = getCurrentElement();
            // Restores the highlight on the current item if it is in range and selectable.
            if ((index < mChildren.size()) && (index >= 0) && mAdapter.isSelectable(index))
                mChildren.get(getCurrentElement()).setSelected(true);
        }
    }

    public void moveScrollToElement(int index) {
        // Indexes beyond the current items are ignored.
        if (mChildren.size() > index) {
            this.smoothScrollTo(0, mChildren.get(index).getTop());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // When disabled, any change is undone by scrolling back to the stored offsets and the base
        // callback is skipped.
        if (mEnabledScroll)
            super.onScrollChanged(l, t, oldl, oldt);
        else {
            if (l != mStoredX || t != mStoredY)
                scrollTo(mStoredX, mStoredY);
        }
    }

    @Override
    public void setEnabledScroll(boolean enabled) {
        mEnabledScroll = enabled;
        mStoredX = getScrollX();
        mStoredY = getScrollY();
    }

    @Override
    public int getOrientation() {
        return mLayout.getOrientation();
    }

    @Override
    public void addChildView(View v) {
        // Views added here enter the content layout but not mChildren, so they get no click or
        // selection handling.
        mLayout.addView(v);
    }

    @Override
    public void removeChildView(View v) {
        mLayout.removeView(v);
    }

    /**
     * Removes the item from layout, mChildren and adapter before rebinding, keeping the three
     * aligned. With mCurrent 2, removing 0 makes it 1; removing 2 clears it to -1.
     */
    @Override
    public void removeElement(int index) {
        synchronized (mAdapter) {
            mLayout.removeViewAt(index);
            mChildren.remove(index);
            mAdapter.remove(index);
            if (index < mCurrent) {
                mCurrent--;
            } else if (index == mCurrent) {
                mCurrent = -1;
            }
            updateViews();
        }
    }

    @Override
    public boolean hasItems() {
        // Counts the layout's children, so views added through addChildView count too.
        return mLayout.getChildCount() > 0;
    }

    @Override
    public void setCurrentElement(int index) {
        mCurrent = index;
    }

    @Override
    public View getElementView(int index) {
        return mChildren.get(index);
    }

    @Override
    public ViewGroup getContentLayout() {
        return mLayout;
    }

    public GalleryOnSelectListener getOnSelectListener() {
        return mOnSelectListener;
    }

    @Override
    public void setOnSelectListener(GalleryOnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The controller sees the event first; the result comes only from the ScrollView.
        parallaxScrollController.handleTouch(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after super.onLayout so children are measured and placed before a pending scroll is
        // applied.
        super.onLayout(changed, l, t, r, b);
        synchronized (LOCK_SCROLLING) {
            scrollIfNeed();
        }
    }

    private void scrollIfNeed() {
        if (needToScroll) {
            scrollTo(scrollToX, scrollToY);
            needToScroll = false;
        }
    }

    /**
     * Deferred to onLayout so a position can be requested before the content has its final size; a
     * second call before layout overwrites the first target.
     */
    public void scroll(final int scrollX, final int scrollY) {
        synchronized (LOCK_SCROLLING) {
            scrollToX = scrollX;
            scrollToY = scrollY;
            needToScroll = true;
            requestLayout();
        }
    }

    /**
     * Scrolls so the view's top minus viewWidth and its bottom plus allWidth are visible,
     * returning the signed distance moved. E.g. top 800, bottom 900, viewWidth and allWidth 0,
     * height 600, scroll 100: 800 is not above 100, diff is 300, greater than 100, so it scrolls
     * to 300 and returns 200.
     */
    @Override
    public int showView(final View v, final int pos, final int viewWidth, final int viewHeight, final int allWidth) {
        final int scrollX = this.getScrollY();
        final int y = (v.getTop() - viewWidth);
        if (y < scrollX) {
            this.smoothScrollTo(0, y);
            return y - scrollX;
        } else {
            final int screenHeight = this.getHeight();
            final int diff = v.getBottom() + allWidth - screenHeight;
            if (diff > scrollX) {
                this.smoothScrollTo(0, diff);
                return diff - scrollX;
            }
        }
        return 0;
    }


    /**
     * Index counts the content layout's children, including any added through addChildView.
     */
    public void showView(int index) {
        showView(mLayout.getChildAt(index), 0, 0, 0, 0);
    }

    @Override
    public void scrollToStart() {
        scroll(getScrollX(), 0);
    }

    /**
     * Targets the height of this view's last direct child and keeps the current horizontal offset.
     */
    @Override
    public void scrollToEnd() {
        scroll(getScrollX(), this.getChildAt(this.getChildCount() - 1).getHeight());
    }
}
